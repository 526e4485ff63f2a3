package immersion

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Gathers system bar settings for an activity's window; commit applies them together.
 */
class WindowInsetsHelper2 private constructor(private val activity: Activity) {

    /**
     * The values that commit applies. They start from what the window shows now, so a value no
     * caller sets stays as it is.
     */
    class BarParams(@JvmField var navigationBarColor: Int)

    @JvmField
    val params = BarParams(activity.window.navigationBarColor)

    private var navigationBarDarkIcon =
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightNavigationBars

    /**
     * Dark icons suit a light navigation bar.
     */
    fun setNavigationBarDarkIcon(dark: Boolean) {
        navigationBarDarkIcon = dark
    }

    fun commit() {
        val window = activity.window
        window.navigationBarColor = params.navigationBarColor
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = navigationBarDarkIcon
    }

    companion object {
        @JvmStatic
        fun of(activity: Activity): WindowInsetsHelper2 = WindowInsetsHelper2(activity)
    }
}
