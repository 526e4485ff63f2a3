package frame.view.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Dims itself while pressed or disabled. The disabled alpha can be raised to 1.0 for views whose
 * enabled flag means something other than "unavailable".
 */
class AlphaImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var disabledAlpha = DISABLED_ALPHA

    init {
        updateAlpha()
    }

    fun setDisabledAlpha(alpha: Float) {
        disabledAlpha = alpha
        updateAlpha()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateAlpha()
    }

    // Also reached from the super constructor, before disabledAlpha is set; init runs it again.
    private fun updateAlpha() {
        alpha = when {
            !isEnabled -> disabledAlpha
            isPressed -> PRESSED_ALPHA
            else -> 1f
        }
    }

    companion object {
        const val PRESSED_ALPHA = 0.5f
        const val DISABLED_ALPHA = 0.4f
    }
}
