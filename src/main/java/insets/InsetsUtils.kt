package insets

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a view clear of the system bars: its padding grows by the bar's inset, on top of the
 * padding the layout gave it.
 */
object InsetsUtils {

    @JvmStatic
    fun applyTopInsets(view: View, activity: Activity) {
        applyInsets(view, true)
    }

    @JvmStatic
    fun applyBottomInsets(view: View, activity: Activity) {
        applyInsets(view, false)
    }

    private fun applyInsets(view: View, top: Boolean) {
        val baseTop = view.paddingTop
        val baseBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            if (top) {
                v.setPadding(v.paddingLeft, baseTop + bars.top, v.paddingRight, v.paddingBottom)
            } else {
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, baseBottom + bars.bottom)
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
