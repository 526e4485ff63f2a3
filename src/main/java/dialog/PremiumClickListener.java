/*
 * Handles every button in the premium dialog. Each branch first records a named analytics event
 * with the dialog's analyticsParams bundle: through EventLogger, or for retry by passing the
 * bundle to a0_2.s. When AnalyticsHolder has an instance, the same event also goes to
 * FirebaseAnalytics. The branch then acts on the dialog. Close dismisses it. Retry resets the
 * product list and reconnects BillingManager with the dialog's billingListener. The four buy
 * buttons call purchaseProduct with a product id and a boolean flag.
 */
package dialog;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsHolder;
import app.billing.BillingManager;
import events.EventLogger;
import app.log.LogDispatcher;
import logging.LoggerRegistry;

import com.google.android.gms.internal.play_billing.a0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class PremiumClickListener implements View.OnClickListener {

    /** Selects the button: close, retry, monthly, yearly, yearly with trial, or one-time purchase. */
    public final int actionId;
    public final PremiumDialog dialog;

    public PremiumClickListener(PremiumDialog premiumDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = premiumDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids map as follows: 0 close, 1 retry, 2 monthly, 3 yearly, 4 yearly with the flag set,
        // and anything else the one-time purchase.
        switch (actionId) {
            case 0:
                PremiumDialog premiumDialog = this.dialog;
                Bundle bundle = premiumDialog.analyticsParams;
                EventLogger.logEvent("premium_vip_click_close", bundle, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.instance;
                if (firebaseAnalytics != null) {
                    // This second logging path runs only once AnalyticsHolder.instance is set; a
                    // null holder skips it without error, and the EventLogger call above runs
                    // either way.
                    firebaseAnalytics.a.f(bundle, null, "premium_vip_click_close", false);
                }
                premiumDialog.dismiss();
                return;
            case 1:
                // The trace text is assigned on the first registered logger and reused for each
                // later one. If the inner hasLoggers check were false, str would stay null and
                // every logger would receive null.
                if (LogDispatcher.hasLoggers()) {
                    String str = null;
                    for (LogDispatcher logDispatcher : LoggerRegistry.loggers) {
                        if (str == null) {
                            if (LogDispatcher.hasLoggers()) {
                                boolean active = PremiumDialog.isShowing;
                                str = "BillingTT:: onCreate: tvRetry setQuickClickListener";
                            }
                        }
                        logDispatcher.logMessage(3, str, null);
                    }
                }
                PremiumDialog premiumDialog2 = this.dialog;
                Bundle bundle2 = premiumDialog2.analyticsParams;
                a0_2.s(bundle2, "premium_vip_click_retry");
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.instance;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.a.f(bundle2, null, "premium_vip_click_retry", false);
                }
                // The product list is reset before BillingManager.connect, so the order is: clear
                // the list, then reconnect using the dialog's billingListener.
                premiumDialog2.setProductList(null, false);
                com.android.billingclient.api.BillingClient client = BillingManager.billingClient;
                BillingManager.connect(premiumDialog2.billingListener);
                return;
            case 2:
                PremiumDialog premiumDialog3 = this.dialog;
                Bundle bundle3 = premiumDialog3.analyticsParams;
                EventLogger.logEvent("premium_vip_click_buy_month", bundle3, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics3 = AnalyticsHolder.instance;
                if (firebaseAnalytics3 != null) {
                    firebaseAnalytics3.a.f(bundle3, null, "premium_vip_click_buy_month", false);
                }
                // Monthly subscription with the flag false.
                premiumDialog3.purchaseProduct("monthly_sub", false);
                return;
            case 3:
                PremiumDialog premiumDialog4 = this.dialog;
                Bundle bundle4 = premiumDialog4.analyticsParams;
                EventLogger.logEvent("premium_vip_click_buy_year", bundle4, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics4 = AnalyticsHolder.instance;
                if (firebaseAnalytics4 != null) {
                    firebaseAnalytics4.a.f(bundle4, null, "premium_vip_click_buy_year", false);
                }
                // Yearly subscription with the flag false, matching the monthly call.
                premiumDialog4.purchaseProduct("yearly_sub", false);
                return;
            case 4:
                PremiumDialog premiumDialog5 = this.dialog;
                Bundle bundle5 = premiumDialog5.analyticsParams;
                EventLogger.logEvent("premium_vip_click_buy_year_free", bundle5, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics5 = AnalyticsHolder.instance;
                if (firebaseAnalytics5 != null) {
                    firebaseAnalytics5.a.f(bundle5, null, "premium_vip_click_buy_year_free", false);
                }
                // Same product id as case 3 but with the flag true; only the event name
                // buy_year_free and this argument separate the two paths.
                premiumDialog5.purchaseProduct("yearly_sub", true);
                return;
            default:
                PremiumDialog premiumDialog6 = this.dialog;
                Bundle bundle6 = premiumDialog6.analyticsParams;
                EventLogger.logEvent("premium_vip_click_buy_one", bundle6, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics6 = AnalyticsHolder.instance;
                if (firebaseAnalytics6 != null) {
                    firebaseAnalytics6.a.f(bundle6, null, "premium_vip_click_buy_one", false);
                }
                // Every actionId above 4 lands here, so any unlisted id starts the
                // one_time_purchase flow.
                premiumDialog6.purchaseProduct("one_time_purchase", false);
                return;
        }
    }
}
