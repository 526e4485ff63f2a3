package views

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a full-screen root clear of the status bar: its top padding becomes the padding it was
 * laid out with plus the status bar height, each time insets arrive.
 */
object UpdateDownloadProgressViewKt {

    @JvmStatic
    fun applyStatusBarPadding(view: View, activity: Activity) {
        val initialTop = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, initialTop + top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
