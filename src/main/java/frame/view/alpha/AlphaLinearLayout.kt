package frame.view.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Unlike AlphaSelfLinearLayout, dims its children and leaves its own background solid while
 * pressed or disabled. Children added later pick the value up on the next state change.
 */
class AlphaLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val childAlpha = when {
            !isEnabled -> AlphaImageView.DISABLED_ALPHA
            isPressed -> AlphaImageView.PRESSED_ALPHA
            else -> 1f
        }
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            child.alpha = childAlpha
        }
    }
}
