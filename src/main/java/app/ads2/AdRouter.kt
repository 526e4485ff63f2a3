/*
 * Maps ad unit ids from adConfig to ad types, and each type to the loader object that handles it;
 * AdManager resolves every request through getAdStrategy.
 */
package app.ads2

import app.ads3.AdmobBannerLoader
import app.ads3.AdmobMrecLoader
import app.ads3.AppOpenManager
import app.ads3.BaseAdManager
import app.ads3.InterstitialAdManager
import app.ads3.NativeAdManager
import app.ads3.RewardAdManager
import app.config.AppConfig

object AdRouter {
    @JvmField
    var adConfig = AppConfig(12)
    var placements: List<Any>? = null
    var lastLoadTime = -1L
    var initialized = false

    /**
     * Rebuilt on each call from the current adConfig, so a replaced config applies at the next
     * lookup. If two unit ids are equal, mapOf keeps the last pair, so that id gets the later
     * type.
     */
    fun buildAdIdMap(): Map<String, AdType> {
        val config = adConfig
        return mapOf(
            config.openAdUnitId to AdType.OPEN,
            config.innerBannerAdUnitId to AdType.INNER_BANNER,
            config.bannerAdUnitId to AdType.BANNER,
            config.secondBannerAdUnitId to AdType.BANNER,
            config.thirdBannerAdUnitId to AdType.BANNER,
            config.fourthBannerAdUnitId to AdType.BANNER,
            config.interstitialAdUnitId to AdType.INTERSTITIAL,
            config.rewardAdUnitId to AdType.REWARD,
            config.nativeAdUnitId to AdType.NATIVE,
            config.secondNativeAdUnitId to AdType.NATIVE,
            config.nativeScreenAdUnitId to AdType.NATIVE
        )
    }

    /**
     * Ids missing from the map and NATIVE ids both resolve to NativeAdManager.
     */
    fun getAdStrategy(adId: String): BaseAdManager {
        val map = buildAdIdMap()
        return when (map[adId]) {
            AdType.BANNER -> AdmobBannerLoader
            AdType.INNER_BANNER -> AdmobMrecLoader
            AdType.INTERSTITIAL -> InterstitialAdManager
            AdType.OPEN -> AppOpenManager
            AdType.REWARD -> RewardAdManager
            else -> NativeAdManager
        }
    }
}
