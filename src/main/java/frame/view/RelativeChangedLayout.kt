/*
 * A RelativeLayout that calls one optional callback after each size change, once the normal size
 * handling has run.
 */
package frame.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.function.NoArgFunction

class RelativeChangedLayout(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {
    private var sizeChangedListener: NoArgFunction? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChangedListener?.invoke()
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnSizeChangedListener(listener: NoArgFunction) {
        sizeChangedListener = listener
    }
}
