package app.billing

import android.app.Activity
import app.function.TwoArgFunction
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger
import logging.LoggerRegistry

/**
 * Talks to the billing client: loads the products, launches purchases and hands the purchases the
 * client reports to BillingLifecycle, which alone decides VIP.
 */
object BillingManager {

    private val subsProducts = listOf("monthly_sub", "yearly_sub")
    private val inappProducts = listOf("one_time_purchase", "one_time_purchase_off")

    /** Set by the application once it has built the client. */
    @JvmField
    var billingClient: BillingClient? = null

    /** Subscriptions and one-time products together, as last loaded; null until a load succeeds. */
    @JvmField
    var productDetailsList: List<ProductDetails>? = null

    /** The one-time products, as last loaded. */
    @JvmField
    var oneTimeOffDetails: List<ProductDetails>? = null

    /** Posts whether the last product load succeeded. */
    @JvmField
    val purchaseState = StateLiveData()

    /** Run once the client is connected; the list is kept. */
    @JvmField
    val pendingTasks: MutableList<Runnable> = CopyOnWriteArrayList()

    @JvmField
    val purchaseDispatcher = PurchaseDispatcher()

    /** Holds the screen told of purchase results; set by the home screen. */
    @JvmField
    var purchaseCallback: Logger? = null

    var logger: Logger?
        get() = purchaseCallback
        set(value) {
            purchaseCallback = value
        }

    // Callbacks of connect calls waiting for the connection.
    private val connectCallbacks = CopyOnWriteArrayList<TwoArgFunction>()

    @JvmField
    val connectionListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            LoggerRegistry.d { "BillingTT:: onBillingSetupFinished: ${billingResult.responseCode}" }
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                for (callback in connectCallbacks) {
                    connectCallbacks.remove(callback)
                    callback.invoke(false, emptyList<ProductDetails>())
                }
                return
            }
            queryPurchases()
            val callbacks = ArrayList(connectCallbacks)
            connectCallbacks.removeAll(callbacks)
            queryProductDetails { success, list ->
                for (callback in callbacks) callback.invoke(success, list)
            }
            for (task in pendingTasks) task.run()
        }

        override fun onBillingServiceDisconnected() {
            LoggerRegistry.d { "BillingTT:: onBillingServiceDisconnected" }
        }
    }

    @JvmField
    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        BillingLifecycle.isPurchasing = false
        LoggerRegistry.d { "BillingTT:: onPurchasesUpdated: ${billingResult.responseCode}" }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // The purchases of the flow are checked against all the client holds.
            queryPurchases()
            purchaseDispatcher.dispatch(purchases)
        }
    }

    /** Connects the client; the callback then gets whether the products loaded, and the list (empty when not). */
    @JvmStatic
    @JvmOverloads
    fun connect(callback: TwoArgFunction? = null) {
        val client = billingClient
        if (client == null) {
            callback?.invoke(false, emptyList<ProductDetails>())
            return
        }
        if (callback != null) connectCallbacks.add(callback)
        client.startConnection(connectionListener)
    }

    /**
     * Loads the subscriptions and the one-time products, one query per type. The callback gets
     * true and all products only when both queries answer OK.
     */
    @JvmStatic
    fun queryProductDetails(callback: TwoArgFunction?) {
        val client = billingClient
        if (client == null) {
            callback?.invoke(false, emptyList<ProductDetails>())
            return
        }
        client.queryProductDetailsAsync(productParams(subsProducts, BillingClient.ProductType.SUBS)) { subsResult, subsList ->
            client.queryProductDetailsAsync(productParams(inappProducts, BillingClient.ProductType.INAPP)) { inappResult, inappList ->
                val success = subsResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    inappResult.responseCode == BillingClient.BillingResponseCode.OK
                val all = subsList + inappList
                if (success) {
                    productDetailsList = all
                    oneTimeOffDetails = inappList
                }
                LoggerRegistry.d { "BillingTT:: queryProductDetails: success: $success, $all" }
                purchaseState.postValue(success)
                callback?.invoke(success, if (success) all else emptyList())
            }
        }
    }

    /** Subscriptions take an offer token; other products pass null. */
    fun launchPurchase(activity: Activity, productDetails: ProductDetails, offerToken: String?) {
        val client = billingClient ?: return
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        if (offerToken != null) paramsBuilder.setOfferToken(offerToken)
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(paramsBuilder.build()))
            .build()
        BillingLifecycle.isPurchasing = true
        val result = client.launchBillingFlow(activity, flowParams)
        LoggerRegistry.d { "BillingTT:: launchPurchase: ${productDetails.productId}: ${result.responseCode}" }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            BillingLifecycle.isPurchasing = false
        }
    }

    private fun productParams(ids: List<String>, type: String): QueryProductDetailsParams {
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }
        return QueryProductDetailsParams.newBuilder().setProductList(products).build()
    }

    // Both types are asked for; VIP follows the purchases of both answers.
    private fun queryPurchases() {
        val client = billingClient ?: return
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { subsResult, subsPurchases ->
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { inappResult, inappPurchases ->
                if (subsResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    inappResult.responseCode == BillingClient.BillingResponseCode.OK
                ) {
                    BillingLifecycle.updatePurchases(subsPurchases + inappPurchases)
                }
            }
        }
    }

    /** Purchase callbacks hear of the purchases each finished flow reports. */
    interface PurchaseCallback {
        fun onPurchasesUpdated(purchases: List<Purchase>)
    }

    class PurchaseDispatcher {
        private val callbacks = CopyOnWriteArrayList<PurchaseCallback>()

        fun addCallback(callback: PurchaseCallback) {
            callbacks.add(callback)
        }

        fun dispatch(purchases: List<Purchase>) {
            for (callback in callbacks) callback.onPurchasesUpdated(purchases)
        }
    }

    /**
     * The shop's price text of productId in list: a one-time product's price, or the first price
     * phase of a subscription's first offer; null when the product is not in the list.
     */
    fun getProductPrice(productId: String, list: List<ProductDetails>?): String? {
        val product = list?.firstOrNull { it.productId == productId } ?: return null
        product.oneTimePurchaseOfferDetails?.let { return it.formattedPrice }
        return product.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    }
}
