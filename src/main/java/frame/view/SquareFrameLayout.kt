/*
 * A FrameLayout that is always as tall as it is wide and measures its children inside that square.
 */
package frame.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    /**
     * The width comes from the width spec alone; for example, 720 px becomes exact 720 × 720 specs
     * for the normal measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(0, widthMeasureSpec)
        setMeasuredDimension(width, width)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        )
    }
}
