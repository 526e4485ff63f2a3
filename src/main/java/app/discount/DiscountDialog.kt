/*
 * Shows a one-time discount offer. It compares a regular and a discounted one-time product from
 * BillingManager, shows a percentage badge and both prices, and displays the countdown held in
 * DiscountCountdown. onCreate registers timerListener on triggerTimes and purchaseListener on
 * purchaseState, and dismiss removes both, so each shown dialog must be dismissed to unregister.
 * Showing, hiding and buying are each logged to EventLogger and to analytics. purchaseSku starts
 * billing for the entry in productDetails whose id matches.
 */
package app.discount

import android.app.Dialog
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import analytics.AnalyticsHolder
import app.base.BaseActivity
import app.base.VersionUpdateAction
import app.billing.BillingLifecycle
import app.billing.BillingManager
import app.callbacks.FunctionObserver
import app.callbacks.MediaActionHandler
import events.EventLogger
import app.home.nav.UiEventHandler
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.ui.binding.ConstraintSevenBinding
import androidx.databinding.DataBindingUtil
import app.util2.MainThreadRunner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.d_2
import java.util.Currency
import java.util.Locale

class DiscountDialog(@JvmField val hostActivity: BaseActivity) : Dialog(hostActivity, R.style.DiscountDialog) {
    @JvmField
    val binding: ConstraintSevenBinding = DataBindingUtil.inflate(layoutInflater, R.layout.vip_discount_once_dialog, null, false)
    @JvmField
    var productDetails: List<ProductDetails>? = null

    @JvmField
    val yearlyListener       = MediaActionHandler(this, 10)
    /**
     * Registered in onCreate and removed in dismiss.
     */
    val purchaseListener     = LimitTimeObserver(this, 0)
    val timerListener        = LimitTimeObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.iconView.setOnClickListener(LimitTimeClickListener(this, 0))
        binding.titleText.setOnClickListener(LimitTimeClickListener(this, 1))

        refreshYearlyPrices()

        DiscountCountdown.triggerTimes.addListener(timerListener)
        startCountdown()

        BillingManager.purchaseState.addListener(purchaseListener)

        // This billing-state observer is bound to hostActivity's lifecycle and is not removed in
        // dismiss.
        BillingLifecycle.state.observe(hostActivity, FunctionObserver(22, UiEventHandler(this, 27)))
        if (!BillingLifecycle.isReady()) d_2.F(this@DiscountDialog)

        EventLogger.logEvent("vip_discount_once_show", null, LoggerRegistry.root)
        AnalyticsHolder.analytics?.logEvent("vip_discount_once_show", null)
    }

    fun startCountdown() {
        // Example: 5,025,000 ms gives 1 h, 23 min and 45 s. Hours are not wrapped at 24.
        val totalMillis = DiscountCountdown.remainingMillis
        val hour = totalMillis / (60 * 60 * 1000)
        val minutes = totalMillis % (60 * 60 * 1000) / (60 * 1000)
        val second = totalMillis % (60 * 1000) / 1000

        LogDispatcher.logLazy(CountdownTime(hour, minutes, second))
        val update = VersionUpdateAction(this, hour, minutes, second)
        // The view update is posted through MainThreadRunner so that the views change on the main
        // thread.
        MainThreadRunner.runOnMain { update.invoke() }
    }

    fun refreshYearlyPrices() {
        val productDetailList = BillingManager.productDetailsList
        logMsg { "getYearSkuDetail: productDetailList: $productDetailList" }

        val oldYearSku = productDetailList?.firstOrNull { it.productId == "one_time_purchase" }
        val newYearSku = productDetailList?.firstOrNull { it.productId == "one_time_purchase_off" }

        val oldPrice = oldYearSku?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        val newPrice = newYearSku?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
        // If either product is missing, the badge and the price block are hidden and the title is
        // dimmed.
        if (oldYearSku == null || newYearSku == null) {
            setDiscountVisible(false)
            return
        }
        // Both products exist but a price is missing: the views stay as they are.
        if (oldPrice == 0L || newPrice == 0L) return

        setDiscountVisible(true)

        logMsg { "getYearSkuDetail: oldYearSku.priceAmountMicro: $oldPrice" }
        logMsg { "getYearSkuDetail: newYearSku.newPriceAmountMicros: $newPrice" }

        // The badge percentage is the constant 60; the two prices do not feed into it.
        val discount = 60
        logMsg { "getYearSkuDetail: off: $discount" }

        val discountText = "$discount%${hostActivity.getString(R.string.text_off)}"
        val textWidth = binding.badgeText.paint?.measureText(discountText) ?: 0f
        // Converts 60 dp to pixels, rounded. For example, a density of 2.0 gives 120 px. This
        // value sets the gradient's height.
        val textHeight = (60f * hostActivity.resources.displayMetrics.density + 0.5f).toInt()

        // A vertical gradient along the text's horizontal centre, running from the top down to
        // textHeight. CLAMP keeps the end colour past that point.
        val shader = LinearGradient(
            textWidth / 2, 0f, textWidth / 2, textHeight * 1F,
            intArrayOf(Color.parseColor("#fb8902"), Color.parseColor("#ca1d00")),
            floatArrayOf(0F, 1F), Shader.TileMode.CLAMP
        )
        binding.badgeText.text = discountText
        binding.badgeText.paint.setShader(shader)
        // Redraws the badge so that the new paint shader takes effect.
        binding.badgeText.invalidate()

        // Both prices are shown in the currency of the regular product.
        binding.thirdText.text = formatPrice(oldPrice * 2, oldYearSku.oneTimePurchaseOfferDetails?.priceCurrencyCode)
        binding.fourthText.text = formatPrice(newPrice, oldYearSku.oneTimePurchaseOfferDetails?.priceCurrencyCode)
    }

    fun setDiscountVisible(visible: Boolean) {
        if (visible) {
            binding.badgeText.visibility = View.VISIBLE
            binding.rootLayout.visibility = View.VISIBLE
            binding.titleText.alpha = 1F
        } else {
            // INVISIBLE keeps the views' space, so the layout does not shift.
            binding.badgeText.visibility = View.INVISIBLE
            binding.rootLayout.visibility = View.INVISIBLE
            binding.titleText.alpha = 0.3F
        }
    }

    override fun dismiss() {
        super.dismiss()

        EventLogger.logEvent("vip_discount_once_hide", null, LoggerRegistry.root)
        AnalyticsHolder.analytics?.logEvent("vip_discount_once_hide", null)

        // Removing both listeners stops the shared DiscountCountdown and BillingManager state from
        // keeping a reference to this dismissed dialog.
        BillingManager.purchaseState.removeListener(purchaseListener)
        DiscountCountdown.triggerTimes.removeListener(timerListener)
    }

    override fun show() {
        if (isShowing) return
        super.show()
    }

    override fun onStart() {
        super.onStart()

        // The window size comes from the dp_399 and dp_610 dimension resources, truncated to whole
        // pixels.
        window?.setLayout(
            hostActivity.resources.getDimension(R.dimen.dp_399).toInt(),
            hostActivity.resources.getDimension(R.dimen.dp_610).toInt(),
        )

        // Touches outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false)
    }

    fun purchaseSku(sku: String, useOffer: Boolean) {
        EventLogger.logEvent("vip_discount_once_buy", null, LoggerRegistry.root)
        AnalyticsHolder.analytics?.logEvent("vip_discount_once_buy", null)

        // A null productDetails does nothing. Every entry with a matching id launches a purchase.
        productDetails?.forEach { detail ->
            if (detail.productId == sku) {
                // Only subscriptions carry an offer token; one-time products pass null.
                val offerToken = if (detail.productType == BillingClient.ProductType.SUBS) {
                    val offerList = detail.subscriptionOfferDetails
                    // With useOffer only a real offer is taken, otherwise the first entry.
                    val bestOffer = if (useOffer) {
                        offerList?.firstOrNull { it.offerId != null }
                    } else {
                        offerList?.firstOrNull()
                    }

                    bestOffer?.offerToken
                } else {
                    null
                }

                BillingManager.launchPurchase(hostActivity, detail, offerToken)
            }
        }
    }

    companion object {
        fun formatPrice(priceMicros: Long, currencyCode: String?): String? {
            return currencyCode?.let {
                // Example: 12,990,000 micros becomes the integer 1299, then 12.99. Any amount
                // below one cent is truncated.
                val amount = String.format("%.2f", priceMicros / 10000 / 100.0f)
                try {
                    // An unknown currency code throws here, and the method then returns null, the
                    // same result as a null code.
                    val currency = Currency.getInstance(currencyCode).symbol
                    String.format(Locale.getDefault(), "%s%s", currency, amount)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }
}
