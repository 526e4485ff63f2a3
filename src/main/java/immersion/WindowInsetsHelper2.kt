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

        /** The status bar's height in pixels, from the system dimension; 0 where there is none. */
        @JvmStatic
        fun getStatusBarHeight(context: android.content.Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        @JvmStatic
        fun getInset(context: android.content.Context): Int = getStatusBarHeight(context)

        /** Moves view down by inset, adding it to the view's top padding. */
        @JvmStatic
        fun applyInset(activity: Activity, inset: Int, view: android.view.View) {
            view.setPadding(view.paddingLeft, view.paddingTop + inset, view.paddingRight, view.paddingBottom)
        }

        @JvmStatic
        fun applyTopInset(activity: Activity, inset: Int, views: Array<android.view.View>) {
            for (view in views) {
                applyInset(activity, inset, view)
            }
        }
    }
}
