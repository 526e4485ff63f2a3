package billing

import logging.LoggerRegistry

/**
 * Records how the acknowledgement of a purchase ended, by product id. It grants nothing: the
 * premium state comes from the billing client's purchases alone.
 */
object PurchaseRecorder {

    @JvmStatic
    fun recordPurchase(productId: String, success: Boolean) {
        LoggerRegistry.d { "BillingTT:: recordPurchase: productId: $productId, success: $success" }
    }
}
