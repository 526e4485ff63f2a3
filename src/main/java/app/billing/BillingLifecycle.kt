package app.billing

import com.android.billingclient.api.Purchase

/**
 * The user's VIP state. Only purchases that the billing client reports as purchased make the user
 * VIP: the per-product flags the app restores at start are kept for its logs and count for
 * nothing, and no switch or setting makes anyone VIP. Callers read the state under several names;
 * each member says which value it gives.
 */
object BillingLifecycle {

    // Products of the purchases that the billing client last reported as purchased.
    private var ownedProducts: Set<String> = emptySet()

    var isMonthVip: Boolean? = false

    var isYearVip: Boolean? = false

    var isOnetimeVip: Boolean? = false

    var isOnetimeOffVip: Boolean? = false

    /** Whether the yearly subscription is bought with its free-trial offer. */
    var isSevenDayFree: Boolean? = false

    /** Remote switch for the VIP entry. */
    var isVipEnterOpen = false

    var isAlbumApp = false

    /** Developer switches; the screen shows them as set, they have no bearing on VIP. */
    @JvmField
    var flagOne = false

    @JvmField
    var flagTwo = false

    /** True only while the billing client reports a purchase in force. */
    var isVip = false
        private set

    /** Whether the VIP entry (bar, tips, discount) is offered. */
    var isShowVipEnter = false
        private set

    /** True while a purchase flow is open. */
    var isPurchasing = false
        internal set

    /** Posts isVip whenever refresh runs. */
    @JvmField
    val vipLiveData = StateLiveData()

    @JvmField
    val purchaseState = vipLiveData

    @JvmField
    val purchaseLiveData = vipLiveData

    @JvmField
    val premiumState = vipLiveData

    @JvmField
    val stateData = vipLiveData

    @JvmField
    val status = vipLiveData

    @JvmField
    val state = vipLiveData

    @JvmField
    val instance = vipLiveData

    @JvmField
    val observers = vipLiveData

    @JvmField
    val lifecycle = vipLiveData

    /** The offer choice for yearly purchases: the free trial when isSevenDayFree is set. */
    var purchaseParams = false

    @get:JvmName("isReadyOffer")
    val isReady: Boolean
        get() = purchaseParams

    val isOneTimeVip: Boolean?
        get() = isOnetimeVip

    val isOneTimeOffVip: Boolean?
        get() = isOnetimeOffVip

    val is7DayFree: Boolean?
        get() = isSevenDayFree

    /** Forcing VIP is not offered. */
    val isForceVip = false

    @get:JvmName("isPremiumUser")
    val isPremium: Boolean
        get() = isVip

    val isPurchased: Boolean
        @JvmStatic get() = isVip

    val isProUser: Boolean
        get() = isVip

    val isInVip: Boolean
        get() = isVip

    val isForeground: Boolean
        get() = isVip

    val enabled: Boolean
        get() = isVip

    /** Rewarded items stay locked for users who are not VIP. */
    val ready: Boolean
        get() = !isVip

    @get:JvmName("isActiveEntry")
    val isActive: Boolean
        get() = isShowVipEnter

    fun isPremium(): Boolean = isShowVipEnter

    fun isActive(): Boolean = isShowVipEnter

    fun isReady(): Boolean = isShowVipEnter

    fun isBillingAvailable(): Boolean = isShowVipEnter

    @JvmStatic
    fun isSubscribed(): Boolean = isShowVipEnter

    @JvmStatic
    fun setFlag(productId: String, value: Boolean) {
        if (productId == "one_time_purchase") flagOne = value
    }

    @JvmStatic
    fun setEnabled(value: Boolean) {
        flagTwo = value
    }

    /**
     * Takes the purchases the billing client reported; the products of those in the purchased
     * state become the owned ones.
     */
    fun updatePurchases(purchases: List<Purchase>) {
        val owned = HashSet<String>()
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                owned.addAll(purchase.products)
            }
        }
        ownedProducts = owned
        isMonthVip = "monthly_sub" in owned
        isYearVip = "yearly_sub" in owned
        isOnetimeVip = "one_time_purchase" in owned
        isOnetimeOffVip = "one_time_purchase_off" in owned
        refresh()
    }

    fun refresh() {
        isVip = ownedProducts.isNotEmpty()
        isShowVipEnter = isVipEnterOpen || isAlbumApp
        purchaseParams = isSevenDayFree == true
        vipLiveData.postValue(isVip)
    }
}
