/*
 * Routes a click on RewardDialog. Id 0 dismisses it. Any other id builds a PremiumDialog on the
 * same activity with the source "Reward" and attaches an ActivityDismissListener. It then logs
 * reward_dialog_premium_start to EventLogger and, when present, to Firebase, and finally passes
 * the new dialog to d_2.G.
 */
package dialog;

import analytics.AnalyticsHolder;
import app.base.BaseActivity;
import app.callbacks.ActivityDismissListener;
import events.EventLogger;
import logging.LoggerRegistry;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardClickListener implements View.OnClickListener {

    /** 0 closes the dialog; any other value opens the premium dialog. */
    public final int actionId;
    public final RewardDialog dialog;

    public RewardClickListener(RewardDialog rewardDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = rewardDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                RewardDialog rewardDialog = this.dialog;
                BaseActivity baseActivity = rewardDialog.activity;
                PremiumDialog premiumDialog = new PremiumDialog(baseActivity, "Reward");
                // The dismiss listener is attached before the dialog reaches d_2.G, so it is in
                // place for any later dismissal. The reward dialog itself stays open on this path;
                // only case 0 dismisses it.
                premiumDialog.setOnDismissListener(new ActivityDismissListener(baseActivity, 5));
                // This event carries no parameter bundle, unlike the premium dialog's own button
                // events, which pass analyticsParams.
                EventLogger.logEvent("reward_dialog_premium_start", null, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.instance;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a.f(null, null, "reward_dialog_premium_start", false);
                }
                com.bumptech.glide.d_2.G(premiumDialog);
                return;
        }
    }
}
