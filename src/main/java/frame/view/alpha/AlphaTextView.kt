package frame.view.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Dims itself while pressed or disabled, with the same values as AlphaImageView.
 */
class AlphaTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = when {
            !isEnabled -> AlphaImageView.DISABLED_ALPHA
            isPressed -> AlphaImageView.PRESSED_ALPHA
            else -> 1f
        }
    }
}
