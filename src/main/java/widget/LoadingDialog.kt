/*
 * Shows a centred progress spinner on a transparent window that neither back nor an outside touch
 * can dismiss.
 */
package widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A plain waiting dialog: a spinner that the user can't dismiss.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    init {
        val frame = FrameLayout(context)
        // Wrap-content with centre gravity keeps the spinner at its own size in the middle of the
        // frame.
        frame.addView(ProgressBar(context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(frame)
        // Without a transparent background, the default dialog background would frame the spinner.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
