package sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Pads a bottom sheet once its top reaches the status bar, so its content is never drawn under the
 * bar, and takes the padding off again when it moves back down.
 */
class InsetsCallback(private val sheet: View?, insets: WindowInsetsCompat) : BottomSheetBehavior.BottomSheetCallback() {

    private val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    private val initialPaddingTop = sheet?.paddingTop ?: 0
    private var window: Window? = null

    fun applyToWindow(window: Window?) {
        if (this.window === window) return
        this.window = window
        sheet?.let { updatePadding(it) }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        updatePadding(bottomSheet)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        updatePadding(bottomSheet)
    }

    private fun updatePadding(bottomSheet: View) {
        // Below the bar the sheet keeps its own padding; under it, the part it covers is added.
        val covered = if (bottomSheet.top < statusBarHeight) statusBarHeight - bottomSheet.top else 0
        bottomSheet.setPadding(
            bottomSheet.paddingLeft, initialPaddingTop + covered, bottomSheet.paddingRight, bottomSheet.paddingBottom
        )
    }
}
