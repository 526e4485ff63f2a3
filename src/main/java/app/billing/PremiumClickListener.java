/*
 * Handles clicks for several premium-screen buttons on one listener type, where the action number
 * chosen at construction decides the branch. Each branch first records an analytics event built
 * from the activity's analyticsParams bundle, then acts on the same PremiumActivity. That action
 * is to finish the screen, to retry billing by resetting products and reconnecting BillingManager
 * with the activity's retryCallback, or to start a purchase. The purchase branches differ only in
 * event name, product id and a boolean flag passed to launchPurchase.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.a0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.common.premium.PremiumActivity;

import analytics.AnalyticsHolder;

import android.os.Bundle;
import android.view.View;

import events.EventLogger;

import app.log.LogDispatcher;

import logging.LoggerRegistry;

import app.billing.BillingManager;

/**
 * One instance serves one button: action is fixed at construction, and activity supplies both the
 * analytics bundle and the target of the action.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final int action;
    public final PremiumActivity activity;

    public PremiumClickListener(PremiumActivity premiumActivity, int i2) {
        this.action = i2;
        this.activity = premiumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Mapping: 0 closes, 1 retries billing, 2 buys "monthly_sub", 3 buys "yearly_sub", 4 buys
        // "yearly_sub" with the flag set to true, and any other value buys "one_time_purchase".
        switch (this.action) {
            case 0:
                PremiumActivity premiumActivity = this.activity;
                Bundle bundle = premiumActivity.analyticsParams;
                // Each event is sent twice, once through EventLogger and once straight to
                // Firebase. The Firebase call is skipped while AnalyticsHolder.analytics is still
                // null.
                EventLogger.log("premium_vip_click_close", bundle, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a.f(bundle, null, "premium_vip_click_close", false);
                }
                // The event is recorded before finish() so that it is logged even though the
                // screen is closing.
                premiumActivity.finish();
                return;
            case 1:
                int i2 = PremiumActivity.NO_FLAGS;
                LoggerRegistry.instance.getClass();
                if (LogDispatcher.hasLoggers()) {
                    // The message is built once, on the first logger that accepts it
                    String message = null;
                    // Every registered logger receives the same message at level 3.
                    for (LogDispatcher logDispatcher : LoggerRegistry.loggers) {
                        if (message == null) {
                            if (LogDispatcher.hasLoggers()) {
                                int i3 = PremiumActivity.NO_FLAGS;
                                message = "BillingTT:: onCreate: tvRetry setQuickClickListener";
                            }
                        }
                        logDispatcher.logMessage(3, message, null);
                    }
                }
                PremiumActivity premiumActivity2 = this.activity;
                Bundle bundle2 = premiumActivity2.analyticsParams;
                a0_2.s(bundle2, "premium_vip_click_retry");
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.a.f(bundle2, null, "premium_vip_click_retry", false);
                }
                // The order matters here: the product state is reset to null, with failed set to
                // false, before connect starts using the activity's retryCallback.
                premiumActivity2.setProducts(null, false);
                com.android.billingclient.api.BillingClient client = BillingManager.billingClient;
                BillingManager.connect(premiumActivity2.retryCallback);
                return;
            case 2:
                PremiumActivity premiumActivity3 = this.activity;
                Bundle bundle3 = premiumActivity3.analyticsParams;
                EventLogger.log("premium_vip_click_buy_month", bundle3, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics3 = AnalyticsHolder.analytics;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.a.f(bundle3, null, "premium_vip_click_buy_month", false);
                }
                premiumActivity3.launchPurchase("monthly_sub", false);
                return;
            case 3:
                PremiumActivity premiumActivity4 = this.activity;
                Bundle bundle4 = premiumActivity4.analyticsParams;
                EventLogger.log("premium_vip_click_buy_year", bundle4, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics4 = AnalyticsHolder.analytics;
                if (firebaseAnalytics4 != null) {
                    firebaseAnalytics4.a.f(bundle4, null, "premium_vip_click_buy_year", false);
                }
                // Cases 3 and 4 use the same product id and differ only in the event name and the
                // true flag passed in case 4.
                premiumActivity4.launchPurchase("yearly_sub", false);
                return;
            case 4:
                PremiumActivity premiumActivity5 = this.activity;
                Bundle bundle5 = premiumActivity5.analyticsParams;
                EventLogger.log("premium_vip_click_buy_year_free", bundle5, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics5 = AnalyticsHolder.analytics;
                if (firebaseAnalytics5 != null) {
                    firebaseAnalytics5.a.f(bundle5, null, "premium_vip_click_buy_year_free", false);
                }
                premiumActivity5.launchPurchase("yearly_sub", true);
                return;
            // Any action value outside 0 to 4 falls through to the one-time purchase.
            default:
                PremiumActivity premiumActivity6 = this.activity;
                Bundle bundle6 = premiumActivity6.analyticsParams;
                EventLogger.log("premium_vip_click_buy_one", bundle6, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics6 = AnalyticsHolder.analytics;
                if (firebaseAnalytics6 != null) {
                    firebaseAnalytics6.a.f(bundle6, null, "premium_vip_click_buy_one", false);
                }
                premiumActivity6.launchPurchase("one_time_purchase", false);
                return;
        }
    }
}
