package frame.view.alpha

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Dims itself, background included, while pressed or disabled.
 */
class AlphaSelfRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = when {
            !isEnabled -> AlphaImageView.DISABLED_ALPHA
            isPressed -> AlphaImageView.PRESSED_ALPHA
            else -> 1f
        }
    }
}
