/*
 * Loads and shows fixed-size AdMob banners keyed by ad unit id, using the per-id loading flags,
 * ads switch and timeout handling inherited from BaseAdManager. loadAd guards against repeat and
 * disabled loads, then builds an AdView wrapped in an AdLoadState, wires its paid-event and ad
 * listeners, and starts the request. showBanner later moves that view into a container. From the
 * second show of the same state onward, it also asks loadAd for a fresh ad.
 */
package app.ads3

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsHolder
import app.callbacks.ActionTask
import app.function.NoArgFunction
import app.log.LogDispatcher
import app.revenue.FilterDao
import app.media.util.MediaUtils
import com.google.ads.mediation.d_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.play_billing.a0_2
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.ConcurrentHashMap

object AdmobBannerLoader : BaseAdManager() {
    /**
     * Holds one state per ad unit id. A non-null entry makes isLoading return true and makes
     * loadAd clear its flag and stop before creating a view.
     */
    @JvmField
    val loadedBanners = ConcurrentHashMap<String, AdLoadState>()

    @JvmField
    val pendingBanners = HashMap<Any?, Any?>()

    override fun isLoading(adId: String): Boolean {
        return loadedBanners[adId] != null
    }

    override fun loadAd(adId: String) {
        // Any pending timeout for this id is cancelled first, even when the call then returns
        // early.
        cancelTimeout(adId)
        LogDispatcher.logDebugLazy(object : NoArgFunction {
            override fun invoke(): Any? = "Admob_Banner:: load: "
        })
        if (!adsDisabled) {
            val hashMap = loadingFlags
            if (hashMap[adId] == true) {
                return
            }
            // The flag is set before the context and duplicate checks. If either returns early,
            // the flag is cleared again, so later calls for this id can still load.
            hashMap[adId] = true
            val appContext: Context? = MediaUtils.getAppContext()
            if (appContext != null) {
                if (loadedBanners[adId] != null) {
                    hashMap[adId] = false
                    return
                }
                val adView = AdView(appContext)
                val adLoadState = AdLoadState(adView)
                adView.setOnPaidEventListener(FilterDao(appContext, "banner"))
                val displayMetrics: DisplayMetrics = appContext.resources.displayMetrics
                // Screen width converted from pixels to dp and truncated: 1080 px at density 2.75
                // gives 392.7, logged as 392. The ad size set below stays BANNER whatever the
                // width.
                val widthPixels = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                LogDispatcher.logDebugLazy(object : NoArgFunction {
                    override fun invoke(): Any? =
                        a0_2.n("Admob_Banner:: checkBannerAdView: create widthDpi: ", widthPixels)
                })
                adView.setAdSize(AdSize.BANNER)
                // Keeps the ad view's child views from taking focus.
                adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
                // The listener receives both the id and the state that wraps this view.
                adView.setAdListener(d_2(2, adId, adLoadState))
                adView.setAdUnitId(adId)
                LogDispatcher.logDebugLazy(ActionTask(9, "banner_load_ad", null))
                val analytics: FirebaseAnalytics? = AnalyticsHolder.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "banner_load_ad", false)
                }
                adView.loadAd(AdRequest.Builder().build())
            } else {
                hashMap[adId] = false
            }
        }
    }

    override fun onAdDismissed(adId: String) {
    }

    fun showBanner(viewGroup: ViewGroup, adLoadState: AdLoadState, adId: String, action: NoArgFunction?) {
        // The state's listener field holds the AdView it was created with.
        val adView = adLoadState.listener
        viewGroup.removeAllViews()
        com.bumptech.glide.e_2.h0(adView)
        // When ads are off, the container is left empty and the action is not run.
        if (adsDisabled) {
            return
        }
        viewGroup.addView(adView)
        viewGroup.setVisibility(View.VISIBLE)
        action?.invoke()
        // The first show of a state only marks it. A repeat show of the same state also starts a
        // new load through loadAd, whose own guards still apply.
        if (adLoadState.loaded) {
            loadAd(adId)
        }
        adLoadState.loaded = true
    }
}
