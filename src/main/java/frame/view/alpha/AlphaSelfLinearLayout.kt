package frame.view.alpha

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Dims itself, background included, while pressed or disabled.
 */
class AlphaSelfLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = when {
            !isEnabled -> AlphaImageView.DISABLED_ALPHA
            isPressed -> AlphaImageView.PRESSED_ALPHA
            else -> 1f
        }
    }
}
