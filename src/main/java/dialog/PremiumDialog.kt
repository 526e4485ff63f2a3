/*
 * Shows a full-screen premium offer that fills its prices from Play Billing ProductDetails and
 * starts purchases. onCreate binds the layout, installs a per-instance insets helper and wires the
 * panels. It then feeds BillingManager's current list to setProductList and registers listener
 * with BillingLifecycle, and dismiss unregisters that listener. purchaseProduct picks the product
 * and offer token from the stored productList and passes them to BillingManager.launchPurchase.
 */
package dialog

import analytics.AnalyticsHolder
import android.app.Dialog
import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.billing.BillingLifecycle
import app.billing.BillingManager
import app.callbacks.LiveDataObserver
import app.callbacks.MediaActionHandler
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.internal.play_billing.B_2
import app.ui.binding.MainContentBinding
import app.discount.DiscountCountdown
import events.EventLogger
import insets.InsetsRegistryHolder
import insets.WindowInsetsHelper2
import java.util.Currency
import java.util.Locale
import logging.LoggerRegistry
import app.billing.BillingLogMessage
import app.billing.BillingProductLog
import slots.HelperSlot
import app.text.util.CommonUtils
import app.work.coroutine.LogFormat

class PremiumDialog(
    val activity: BaseActivity,
    fromPage: String
) : Dialog(activity, R.style.Dialog_full) {

    /**
     * Stays null until onCreate binds the layout, so setProductList only stores its arguments
     * while it is null.
     */
    var binding: MainContentBinding? = null

    var showRetry = false
    /**
     * Added to BillingLifecycle at the end of onCreate and removed in dismiss, so it is registered
     * only while the dialog is up.
     */
    val listener = LiveDataObserver(this, 16)
    @JvmField
    val analyticsParams = LogFormat.bundleOf("type", fromPage)
    var productList: MutableList<ProductDetails>? = null
    @JvmField
    val billingListener = MediaActionHandler(this, 9)

    /**
     * Both fields are stored before the binding check, so an early call keeps showRetry for
     * onCreate. The stored list, however, is replaced by BillingManager's list when onCreate calls
     * this method again.
     */
    fun setProductList(newProductList: MutableList<ProductDetails>?, showRetry: Boolean) {
        productList = newProductList
        this.showRetry = showRetry
        val binding = binding ?: return
        LoggerRegistry.dispatcher.log(BillingProductLog(newProductList, showRetry, 1))
        productList = newProductList
        if (!newProductList.isNullOrEmpty()) {
            LoggerRegistry.d { "BillingTT:: setBillingProductList: productDetailList is not null" }
            binding.topBar.visibility = View.GONE

            val monthlyPrice = BillingManager.getProductPrice("monthly_sub", newProductList)
            binding.titleText.text = getFormattedString(R.string.string_au_month, monthlyPrice)

            // The result of e_2.Y chooses the layout. True hides rightPanel but keeps its space
            // (INVISIBLE), shows headerLayout and puts the yearly price in originText. False shows
            // rightPanel, removes headerLayout and puts the yearly price in priceText with a
            // different string.
            val hasYearly = com.bumptech.glide.e_2.Y(newProductList)
            if (hasYearly) {
                binding.rightPanel.visibility = View.INVISIBLE
                binding.headerLayout.visibility = View.VISIBLE

                val yearlyPrice = BillingManager.getProductPrice("yearly_sub", newProductList)
                binding.originText.text = getFormattedString(R.string.string_vm, yearlyPrice)
            } else {
                binding.rightPanel.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.GONE

                val yearlyPrice = BillingManager.getProductPrice("yearly_sub", newProductList)
                binding.priceText.text = getFormattedString(R.string.string_av_month, yearlyPrice)
            }

            val product = newProductList.find { it.productId == "one_time_purchase" }
            product?.oneTimePurchaseOfferDetails?.let {
                // The badge shows twice the one-time price, formatted with the currency symbol
                val offerPrice = it.priceAmountMicros * 2
                val currencyCode = it.priceCurrencyCode
                val offerText = if (currencyCode != null) {
                    val amount = String.format("%.2f", offerPrice / 10000 / 100.0f)
                    try {
                        val symbol = Currency.getInstance(currencyCode).symbol
                        String.format(Locale.getDefault(), "%s%s", symbol, amount)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                binding.badgeText.text = offerText
            }
            val price = BillingManager.getProductPrice("one_time_purchase", newProductList)
            binding.subtitleText.text =
                getFormattedString(R.string.string_aw_permanent_vip, price)

            // The 50% figure is a fixed string and is not derived from the prices above.
            binding.countText.text =
                CommonUtils.concat2("50%", activity.getString(R.string.string_aj_off))

        } else {
            LoggerRegistry.d { "BillingTT:: setBillingProductList: productDetailList is null" }
            binding.topBar.visibility = View.VISIBLE
            // With retry, the bottom layout is shown and nothing else happens. Without it, the
            // layout is hidden and BillingManager.connect is called with billingListener.
            if (showRetry) {
                binding.bottomLayout.visibility = View.VISIBLE
            } else {
                binding.bottomLayout.visibility = View.GONE
                BillingManager.connect(billingListener)
            }
        }
        LoggerRegistry.d { "BillingTT:: setBillingProductList: end ======> " }
    }

    /**
     * Does nothing when productList is null or has no match. Every product carrying that id
     * triggers its own launchPurchase call.
     */
    fun purchaseProduct(productId: String?, isYearly: Boolean) {
        productList?.forEach { product ->
            if (product.productId == productId) {
                var offerToken: String? = null
                // Only subscriptions get an offer token, and other types launch with null. For
                // yearly, the first offer with an offerId (a developer offer rather than the base
                // plan) is used; otherwise the first offer is used. An empty offer list leaves the
                // token null.
                if (product.productType == "subs") {
                    val offers = product.subscriptionOfferDetails
                    if (!offers.isNullOrEmpty()) {
                        if (isYearly) {
                            val firstOffer = offers.firstOrNull { it.offerId != null }
                            offerToken = firstOffer?.offerToken
                        } else {
                            offerToken = offers.firstOrNull()?.offerToken
                        }
                    }
                }
                BillingManager.launchPurchase(activity, product, offerToken)
            }
        }
    }

    /**
     * Formats the resource with the default locale and a single argument, so a null arg under %s
     * prints the word null. The format, argument and result are logged on each call.
     */
    fun getFormattedString(resId: Int, arg: String?): String {
        val format = activity.resources.getString(resId)
        val formatted = String.format(format, arg)
        LoggerRegistry.dispatcher.log(BillingLogMessage(2, format, arg, formatted))
        return formatted
    }

    override fun dismiss() {
        super.dismiss()
        // After closing, the discount countdown dialog may follow. The BillingLifecycle listener
        // is then dropped so that billing updates stop reaching this dialog.
        DiscountCountdown.showDialogIfEnabled(activity)
        BillingLifecycle.instance.removeListener(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view =
            LayoutInflater.from(activity).inflate(R.layout.layout_premium_dialog, null)
        binding = DataBindingUtil.bind<MainContentBinding>(view)
        setContentView(view)
        // One insets helper per dialog instance, stored under an instance-specific tag
        val registry = InsetsRegistryHolder.registry
        // identityHashCode makes the tag unique per dialog object, so each PremiumDialog gets its
        // own holder. A repeated onCreate on the same object reuses the helper already stored in
        // the slot.
        val tag = registry.tagPrefix + PremiumDialog::class.java.name +
            System.identityHashCode(this) + ".tag.notOnly."
        val holder = registry.obtainHolder(activity.insetsHost(), tag)
        if (holder.slot == null) {
            val slot = HelperSlot(1)
            if (slot.helper == null) {
                slot.helper = WindowInsetsHelper2(activity, this)
            }
            holder.slot = slot
        }
        val insetsHelper = holder.slot!!.helper as WindowInsetsHelper2
        insetsHelper.setDarkIcons(!activity.isDarkTheme())
        insetsHelper.install()
        val view2 = binding?.footerBar
        // The runnable from b_2 is queued on footerBar and runs later on the main thread, not
        // during onCreate.
        view2?.post(com.applovin.impl.sdk.utils.b_2(19, this, view2))
        binding?.noteText?.movementMethod = ScrollingMovementMethod.getInstance()
        binding?.noteText?.movementMethod = LinkMovementMethod.getInstance()
        // LineBreaker and its constants exist only from API 29, so older devices keep the default
        // break strategy and no justification.
        if (Build.VERSION.SDK_INT >= 29) {
            binding?.noteText?.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
            val constLayout = binding?.noteText
            constLayout?.justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
        }
        binding?.iconView?.let {
            B_2.K(
                it,
                100L,
                PremiumClickListener(this, 0)
            )
        }
        binding?.linkText?.let {
            B_2.K(
                it,
                100L,
                PremiumClickListener(this, 1)
            )
        }
        binding?.leftPanel?.let {
            B_2.K(
                it,
                100L,
                PremiumClickListener(this, 2)
            )
        }
        binding?.rightPanel?.let {
            B_2.K(
                it,
                100L,
                PremiumClickListener(this, 3)
            )
        }
        binding?.headerLayout?.let {
            B_2.K(
                it,
                100L,
                PremiumClickListener(this, 4)
            )
        }
        binding?.centerPanel?.let {
            B_2.K(
                it,
                100L,
                PremiumClickListener(this, 5)
            )
        }
        // Runs after all views are bound, so the UI reflects BillingManager's current products
        // together with any showRetry value stored by an earlier call.
        setProductList(BillingManager.productDetailsList?.toMutableList(), showRetry)
        BillingLifecycle.instance.addListener(listener)
    }

    override fun onStart() {
        super.onStart()
        EventLogger.log("premium_vip_show", null, LoggerRegistry.dispatcher)
        AnalyticsHolder.firebase?.logEvent(
            "premium_vip_show",
            null
        )
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // Only touches outside the window are stopped from cancelling; the back key is governed
        // separately.
        setCanceledOnTouchOutside(false)
    }

    companion object {
        @JvmField
        var isShowing = false
    }

}
