/*
 * Handles a click on the feedback screen, with the action picked by the kind fixed at
 * construction. Kind 0 logs a "feedback_click_instructions" event to EventLogger and to Firebase
 * Analytics when an instance is held, then calls HelperLauncher.launch(2, activity, true). Every
 * other kind closes the feedback activity.
 */
package app.click;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.common.feedback.FeedbackActivity;
import com.brisafen.common.feedback.HelperActivity;

import events.EventLogger;
import helper.HelperLauncher;
import logging.LoggerRegistry;
import analytics.AnalyticsHolder;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity feedbackActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = FeedbackActivity.DEFAULT_FLAG;
                EventLogger.logEvent("feedback_click_instructions", null, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                // The analytics instance can be null, and then the event is recorded only through
                // EventLogger.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a.f(null, null, "feedback_click_instructions", false);
                }
                int i2 = HelperActivity.DEFAULT_FLAG;
                HelperLauncher.launch(2, feedbackActivity, true);
                return;
            // Kind 1 and every other value besides 0 do the same thing and just finish the
            // activity.
            case 1:
                int i3 = FeedbackActivity.DEFAULT_FLAG;
                feedbackActivity.finish();
                return;
            default:
                int i4 = FeedbackActivity.DEFAULT_FLAG;
                feedbackActivity.finish();
                return;
        }
    }
}
