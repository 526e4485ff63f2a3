package callback

import android.content.Context
import app.billing.BillingManager
import app.storage2.AppPrefs
import com.android.billingclient.api.Purchase

/**
 * Saves, for each product a finished purchase flow bought, the flag the app restores at start.
 * The flags are only kept; VIP itself follows the purchases the billing client reports.
 */
class AppBillingCallback(private val context: Context) : BillingManager.PurchaseCallback {

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            for (product in purchase.products) {
                val key = when (product) {
                    "monthly_sub" -> "is_month_vip"
                    "yearly_sub" -> "is_year_vip"
                    "one_time_purchase" -> "is_onetime_vip"
                    "one_time_purchase_off" -> "is_onetime_off_vip"
                    else -> continue
                }
                AppPrefs.putPref(true, key)
            }
        }
    }
}
