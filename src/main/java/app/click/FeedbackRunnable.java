/*
 * Runs on the feedback activity once a send attempt is done, with the outcome chosen by kind. Both
 * branches first call showProgressDialog(null, false). Kind 0 shows a toast based on
 * FolderCache.isAvailable: on success it also finishes the activity. On failure it leaves the
 * screen open. Every other kind shows the success toast and finishes without any check.
 */
package app.click;

import com.brisafen.common.feedback.FeedbackActivity;

import app.base.BaseActivity;
import cache.FolderCache;
import kotlin.Lazy;
import toast.ToastHelper;

public final class FeedbackRunnable implements Runnable {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackRunnable(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void run() {
        FeedbackActivity feedbackActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = BaseActivity.UNSET;
                feedbackActivity.showProgressDialog(null, false);
                // Only kind 0 makes this check. On false, the activity stays open so the user can
                // try again.
                if (FolderCache.isAvailable(feedbackActivity)) {
                    Lazy state = ToastHelper.customToast;
                    ToastHelper.show(feedbackActivity.getResources().getString(R.string.string_send_feedback_success));
                    feedbackActivity.finish();
                    return;
                }
                Lazy state2 = ToastHelper.customToast;
                ToastHelper.show(feedbackActivity.getResources().getString(R.string.string_send_feedback_failed));
                return;
            // This branch reports success whatever happened before, so a caller uses it only when
            // the outcome is already known.
            default:
                int i2 = BaseActivity.UNSET;
                feedbackActivity.showProgressDialog(null, false);
                Lazy state3 = ToastHelper.customToast;
                ToastHelper.show(feedbackActivity.getResources().getString(R.string.string_send_feedback_success));
                feedbackActivity.finish();
                return;
        }
    }
}
