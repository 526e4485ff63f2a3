package ui

import android.app.Dialog
import com.bumptech.glide.d_2

/**
 * Dialog helpers for screens that may be closing.
 */
object DialogUtils {
    /**
     * Shows the dialog unless its activity is finishing or destroyed.
     */
    @JvmStatic
    fun show(dialog: Dialog?) {
        d_2.G(dialog)
    }
}
