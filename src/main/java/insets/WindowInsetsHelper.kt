package insets

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Sets which system bars an activity shows; apply() puts the settings on the window. Modes: 1
 * hides the status bar, 2 the navigation bar, 3 both, any other shows both. Hidden bars come back
 * for a moment on a swipe.
 */
class WindowInsetsHelper private constructor(private val activity: Activity) {

    class Options {
        /**
         * Light status bar icons, for a dark screen.
         */
        @JvmField
        var enableLight = false

        /**
         * The window draws behind the system bars.
         */
        @JvmField
        var fullScreen = false
    }

    @JvmField
    val options = Options()

    private var barMode = 0

    fun mode(mode: Int): WindowInsetsHelper {
        barMode = mode
        return this
    }

    fun apply() {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        when (barMode) {
            1 -> {
                controller.hide(WindowInsetsCompat.Type.statusBars())
                controller.show(WindowInsetsCompat.Type.navigationBars())
            }
            2 -> {
                controller.show(WindowInsetsCompat.Type.statusBars())
                controller.hide(WindowInsetsCompat.Type.navigationBars())
            }
            3 -> controller.hide(WindowInsetsCompat.Type.systemBars())
            else -> controller.show(WindowInsetsCompat.Type.systemBars())
        }
        controller.isAppearanceLightStatusBars = !options.enableLight
        WindowCompat.setDecorFitsSystemWindows(window, !options.fullScreen)
    }

    companion object {
        @JvmStatic
        fun of(activity: Activity): WindowInsetsHelper = WindowInsetsHelper(activity)
    }
}
