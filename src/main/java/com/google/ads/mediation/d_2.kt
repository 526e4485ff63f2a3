package com.google.ads.mediation

import analytics.AnalyticsHolder
import app.ads3.AdLoadState
import app.ads3.AdmobBannerLoader
import app.ads3.AdmobMrecLoader
import app.media.action.CommonUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import events.EventLogger
import logging.LoggerRegistry
import offline.tracker.AdCache

/**
 * Listener of one banner load: type 2 is a banner of AdmobBannerLoader (target is its
 * AdLoadState), any other type an inner banner of AdmobMrecLoader (target is its AdView).
 */
class d_2(@JvmField val type: Int, @JvmField val adId: String, @JvmField val target: Any) : AdListener() {

    private val isBanner: Boolean
        get() = type == 2

    private fun logEvent(name: String) {
        EventLogger.logEvent(name, null, LoggerRegistry.root)
        AnalyticsHolder.analytics?.logEvent(name, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAdLoaded() {
        if (isBanner) {
            AdmobBannerLoader.loadingFlags[adId] = false
            AdmobBannerLoader.retryCount = 0
            AdmobBannerLoader.loadedBanners[adId] = target as AdLoadState
            logEvent("banner_load_ad_success")
        } else {
            AdmobMrecLoader.loadingFlags[adId] = false
            AdmobMrecLoader.retryCount = 0
            AdmobMrecLoader.loadedMrecs[adId] = target as AdView
            logEvent("inner_banner_load_ad_success")
        }
        CommonUtils.setLoadAdSuccess()
        AdCache.onLoaded()
        // A container that asked for this unit while it was loading gets the loaded banner now.
        val pending = (if (isBanner) AdmobBannerLoader.pendingBanners else AdmobMrecLoader.pendingMrecs).remove(adId)
        (pending as? (Any?) -> Any?)?.invoke(target)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val loader = if (isBanner) AdmobBannerLoader else AdmobMrecLoader
        loader.loadingFlags[adId] = false
        logEvent(if (isBanner) "banner_load_ad_fail" else "inner_banner_load_ad_fail")
        if (loadAdError.code == 2) {
            AdCache.onNoFill()
        }
        // 15 s after the first failure, 30 s after the second, and so on until a load succeeds.
        loader.scheduleTimeout(++loader.retryCount * 15 * 1000L, adId)
        LoggerRegistry.root.debug { "Admob_Banner:: onAdFailedToLoad: adId: $adId, $loadAdError" }
    }

    override fun onAdClicked() {
        logEvent(if (isBanner) "banner_click_ad" else "inner_banner_click_ad")
        CommonUtils.setLoadAdClick(if (isBanner) "Banner" else "InnerBanner")
    }

    override fun onAdImpression() {
        logEvent(if (isBanner) "banner_show_ad" else "inner_banner_show_ad")
    }
}
