package insets

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * System bar settings for a dialog's window: install lets the window draw behind a transparent
 * status bar, with dark or light icons on it.
 */
class WindowInsetsHelper2(private val activity: Activity, private val dialog: Dialog) {

    private var darkIcons = false

    /**
     * Dark icons suit a light screen.
     */
    fun setDarkIcons(dark: Boolean) {
        darkIcons = dark
    }

    fun install() {
        val window = dialog.window ?: return
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the transparent color is painted.
        window.addFlags(Integer.MIN_VALUE)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    companion object {
        /** The height of the status bar over the activity's window, 0 before it is attached. */
        @JvmStatic
        fun getTopInset(activity: Activity): Int {
            val insets = androidx.core.view.ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return 0
            return insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top
        }
    }
}
