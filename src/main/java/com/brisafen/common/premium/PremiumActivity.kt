/*
 * Shows the premium purchase screen and fills its price labels from billing product details.
 * `init` inflates the layout, attaches click listeners to six views and fills the labels once from
 * `BillingManager.productDetailsList`. It then registers `purchaseListener` on `BillingLifecycle`.
 * `setProducts` keeps the latest list and error flag in `productList` and `showError`. It either
 * writes monthly, yearly and lifetime prices or shows the empty state, which may re-query products
 * through `retryCallback`. `launchPurchase` reads the stored `productList`, so it does nothing
 * until `setProducts` has received a list.
 */
package com.brisafen.common.premium

import analytics.AnalyticsHolder
import app.base.BaseActivity
import app.billing.PremiumClickListener
import app.callbacks.LiveDataObserver
import app.callbacks.MediaActionHandler
import events.EventLogger
import logging.LoggerRegistry
import app.media.util.MediaUtils
import app.billing.BillingManager
import app.billing.BillingLifecycle
import app.text.util.CommonUtils
import app.ui.binding.MainContentBinding
import app.work.coroutine.LogFormat
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.internal.play_billing.B_2
import java.util.Currency
import java.util.Locale

class PremiumActivity : BaseActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Stays null until `init` inflates the layout; `setProducts` stores its arguments but returns
     * before touching views while this is null.
     */
    private var binding: MainContentBinding? = null
    /**
     * The last list passed to `setProducts`; `launchPurchase` searches only this list.
     */
    private var productList: List<ProductDetails>? = null
    private var showError = false

    private val purchaseListener = LiveDataObserver(this, 7)

    @JvmField
    val analyticsParams = LogFormat.bundleOf("type", "activity")
    /**
     * Passed to `BillingManager.queryProductDetails` when `setProducts` gets no products and no
     * error flag.
     */
    @JvmField
    val retryCallback= MediaActionHandler(this, 2)

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        // Must run before `setProducts` at the end of `init`, or that call would store the list
        // without drawing any prices.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_premium_dialog)

        val statusBarColor = B_2.r(R.attr.colorSurface, this)
        applySystemBarColors(statusBarColor, statusBarColor)

        binding?.footerBar?.let {
            MediaUtils.postToView(it, this)
        }

        binding?.noteText?.setMovementMethod(ScrollingMovementMethod.getInstance())
        binding?.noteText?.setMovementMethod(LinkMovementMethod.getInstance())
        // Justification mode needs API 26 and break strategy API 23, so the Q check covers both
        // calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding?.noteText?.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
            binding?.noteText?.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD)
        }

        // Each clickable view gets its own `PremiumClickListener` index, 0 through 5, and the same
        // value 100.
        binding?.iconView?.let { B_2.K(it, 100, PremiumClickListener(this, 0)) }

        binding?.linkText?.let { B_2.K(it, 100, PremiumClickListener(this, 1)) }

        binding?.leftPanel?.let { B_2.K(it, 100, PremiumClickListener(this, 2)) }
        binding?.rightPanel?.let { B_2.K(it, 100, PremiumClickListener(this, 3)) }
        binding?.headerLayout?.let { B_2.K(it, 100, PremiumClickListener(this, 4)) }
        binding?.centerPanel?.let { B_2.K(it, 100, PremiumClickListener(this, 5)) }

        // `showError` is still false here, so an empty cached list takes the re-query branch of
        // `setProducts`.
        setProducts(BillingManager.productDetailsList, showError)

        BillingLifecycle.instance.observe(this, this.purchaseListener)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to the screen from the background logs the show event
        // again.
        EventLogger.logEvent("premium_vip_show", null, LoggerRegistry.dispatcher)
        AnalyticsHolder.instance?.logEvent("premium_vip_show", null)
    }

    override fun finish() {
        super.finish()

        // no closing transition animation
        overridePendingTransition(NO_FLAGS, NO_FLAGS)
    }

    /**
     * Every product whose id matches is launched, so duplicate ids start more than one flow. For
     * "subs" products with `isActivity` true, the first offer with a non-null `offerId` supplies
     * the token, skipping base-plan offers. Otherwise the first offer's token is used.
     * Non-subscription products, or subscriptions with no matching offer, launch with a null
     * token.
     */
    fun launchPurchase(productId: String, isActivity: Boolean) {
        val it = productList
        if (it != null) {
            for (item in it) {
                if (item.productId == productId) {
                    var tokenString: String? = null
                    if (item.productType == "subs") {
                        var offers = item.subscriptionOfferDetails
                        if (offers != null) {
                            for (offer in offers) {
                                if (isActivity) {
                                    if (offer.offerId != null) {
                                        tokenString = offer.offerToken
                                        break
                                    }
                                } else {
                                    tokenString = offer.offerToken
                                    break
                                }
                            }
                        }
                    }
                    BillingManager.launchPurchase(this, item, tokenString)
                }
            }
        }
    }

    /**
     * With a non-empty `l` it fills the monthly, yearly, lifetime and discount labels. With null
     * or empty `l`, it shows `topBar` and either shows `bottomLayout` (`z` true) or hides it and
     * re-queries products (`z` false).
     */
    fun setProducts(l: List<ProductDetails>?, z: Boolean) {
        this.productList = l
        this.showError = z

        val binding = this.binding ?: return

        LoggerRegistry.dispatcher.d { "BillingTT:: setBillingProductList: $l, $z" }

        this.productList = l

        if (!l.isNullOrEmpty()) {
            LoggerRegistry.dispatcher.d { "BillingTT:: setBillingProductList: productDetailList is not null" }
            binding.topBar.visibility = View.GONE

            var product = BillingManager.getProductPrice("monthly_sub", l)
            val monthPriceStr = formatString(R.string.ct_price_unit_month, product)
            binding.titleText.text = monthPriceStr

            // The result of this check on the list picks the layout. True shows `headerLayout`
            // with the yearly price in `originText`; false shows `rightPanel` with the yearly
            // price in `priceText`.
            val z1 = com.bumptech.glide.e_2.Y(l)
            val headerLayout = binding.headerLayout
            val rightPanel = binding.rightPanel
            if (z1) {
                rightPanel.visibility = View.INVISIBLE
                headerLayout.visibility = View.VISIBLE
                val yearProduct = BillingManager.getProductPrice("yearly_sub", l)
                val yearString = formatString(R.string.ct_price_origin_unit_year, yearProduct)
                binding.originText.text = yearString

            } else {
                rightPanel.visibility = View.VISIBLE
                headerLayout.visibility = View.GONE

                product = BillingManager.getProductPrice("yearly_sub", l)
                val subtitleStr = formatString(R.string.ct_price_unit_year, product)
                binding.priceText.text = subtitleStr
            }

            // The badge is only rewritten when a "one_time_purchase" product with one-time offer
            // details exists; otherwise it keeps its previous text.
            val oneTimeProduct = l.find { it.productId == "one_time_purchase" }

            if (oneTimeProduct != null) {
                val details = oneTimeProduct.oneTimePurchaseOfferDetails
                if (details != null) {
                    // twice the one-time price is shown as the original price
                    val originalPriceAmountMicros = details.priceAmountMicros * 2
                    val originalPriceCurrencyCode = details.priceCurrencyCode
                    val text = if (originalPriceCurrencyCode != null) {
                        // micros are cut to whole cents before scaling
                        val priceInUnits = originalPriceAmountMicros / 10000 / 100.0f
                        // This format uses the default locale, so some locales show a comma as the
                        // decimal separator.
                        val formattedPrice = java.lang.String.format("%.2f", priceInUnits)
                        try {
                            // An unknown currency code makes `Currency.getInstance` throw, and the
                            // badge text is then set to null.
                            val symbol = Currency.getInstance(originalPriceCurrencyCode).symbol
                            java.lang.String.format(Locale.getDefault(), "%s%s", symbol, formattedPrice)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } else {
                        null
                    }
                    binding.badgeText.text = text
                }
            }
            product = BillingManager.getProductPrice("one_time_purchase", l)
            val yearlyPriceStr = formatString(R.string.ct_price_unit_lifetime, product)
            binding.subtitleText.text = yearlyPriceStr

            // The "50%" discount label is fixed and is not computed from the prices.
            val str = CommonUtils.concat2("50%", getString(R.string.ct_off))
            binding.countText.text = str
        } else {
            LoggerRegistry.dispatcher.d { "BillingTT:: setBillingProductList: productDetailList is null" }
            binding.topBar.visibility = View.VISIBLE

            val bottomLayout = binding.bottomLayout
            if (z) {
                bottomLayout.visibility = View.VISIBLE
            } else {
                bottomLayout.visibility = View.GONE
                BillingManager.queryProductDetails(retryCallback)
            }
        }

        LoggerRegistry.dispatcher.d { "BillingTT:: setBillingProductList: end ======> " }
    }

    /**
     * `String.format` uses the default locale; a null price is written as "null" wherever the
     * resource string has `%s`.
     */
    fun formatString(resId: Int, price: String?): String {
        val origin = resources.getString(resId)
        val formatted = String.format(origin, price)
        LoggerRegistry.dispatcher.d { "BillingTT:: formatString: $origin, $price, $formatted" }
        return formatted
    }
}
