package app.screen

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowInsets

object ScreenUtils {
    /**
     * The height of the status bar in pixels, 0 when the system defines none.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * The top inset of the activity's window: the status bar as the attached window reports it, or
     * the status bar height before the window is attached.
     */
    @JvmStatic
    fun topInset(activity: Activity): Int {
        val insets = activity.window?.decorView?.rootWindowInsets
        if (insets != null && Build.VERSION.SDK_INT >= 30) {
            return insets.getInsets(WindowInsets.Type.statusBars()).top
        }
        return getStatusBarHeight(activity)
    }
}
