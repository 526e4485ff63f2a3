package app.feedback

import com.brisafen.common.feedback.FeedbackActivity
import com.brisafen.common.R
import toast.ToastHelper

/**
 * Ends a feedback upload on the UI thread. Kind 0: the upload failed, the form stays open. Kind 1:
 * it went through, and the page closes.
 */
class FeedbackUiTask(private val activity: FeedbackActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.showProgressDialog(null, false)
        if (kind == 1) {
            ToastHelper.show(activity.resources.getString(R.string.string_send_feedback_success))
            activity.finish()
        } else {
            ToastHelper.show(activity.resources.getString(R.string.string_send_feedback_failed))
        }
    }
}
