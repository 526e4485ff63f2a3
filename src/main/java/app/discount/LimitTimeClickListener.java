/*
 * Handles clicks on a DiscountDialog, with the behavior chosen by the type fixed at construction.
 * Type 0 logs a close event through EventLogger, makes a further call through AnalyticsHolder's
 * FirebaseAnalytics when one is set, and then passes the dialog to d_2.F. Every other type goes
 * after the one-time offer: it buys it with cached product details when BillingManager has them,
 * and otherwise starts a product query and shows a progress dialog.
 */
package app.discount;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.android.billingclient.api.BillingClient;

import app.base.BaseActivity;
import analytics.AnalyticsHolder;
import app.billing.BillingLifecycle;
import app.billing.BillingManager;
import events.EventLogger;
import logging.LoggerRegistry;

public final class LimitTimeClickListener implements View.OnClickListener {

    public final int type;

    public final DiscountDialog dialog;

    public LimitTimeClickListener(DiscountDialog discountDialog, int type) {
        this.type = type;
        this.dialog = discountDialog;
    }

    @Override
    public final void onClick(View view) {
        DiscountDialog discountDialog = this.dialog;
        switch (this.type) {
            case 0:
                EventLogger.logEvent("vip_discount_once_close", null, LoggerRegistry.defaultLogger);
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a.f(null, null, "vip_discount_once_close", false);
                }
                com.bumptech.glide.d_2.F(discountDialog);
                return;
            default:
                // Dereferences the dialog first, so a null dialog throws NullPointerException
                // before any billing state is touched.
                discountDialog.getClass();
                BillingClient billingClient = BillingManager.billingClient;
                // The cached details are copied onto the dialog before the null test. A missing
                // offer therefore leaves productDetails null while the query runs with the
                // dialog's yearlyListener.
                discountDialog.productDetails = BillingManager.oneTimeOffDetails;
                if (discountDialog.productDetails == null) {
                    BillingManager.queryProductDetails(discountDialog.yearlyListener);
                    int activeCount = BaseActivity.UNSET;
                    discountDialog.hostActivity.showProgressDialog(null, true);
                    return;
                } else {
                    discountDialog.purchaseSku("one_time_purchase_off", BillingLifecycle.INSTANCE.getPurchaseParams());
                    return;
                }
        }
    }
}
