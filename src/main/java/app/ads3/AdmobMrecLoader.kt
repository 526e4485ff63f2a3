/*
 * Loads medium-rectangle AdMob ads per ad unit id, using the loading flags and timeout handling
 * inherited from BaseAdManager. loadAd follows the same guard order as the banner loader but does
 * not consult adsDisabled. It hands the bare AdView, not an AdLoadState, to its listener.
 */
package app.ads3

import android.content.Context
import android.util.DisplayMetrics
import analytics.AnalyticsHolder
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

object AdmobMrecLoader : BaseAdManager() {
    @JvmField
    val lock = Any()

    @JvmField
    val pendingMrecs = HashMap<Any?, Any?>()

    @JvmField
    val mrecCallbacks = HashMap<Any?, Any?>()

    /**
     * A non-null entry for an id makes loadAd clear its flag and stop without creating a new view.
     */
    @JvmField
    val loadedMrecs = ConcurrentHashMap<String, AdView>()

    override fun onAdDismissed(adId: String) {
    }

    override fun loadAd(adId: String) {
        cancelTimeout(adId)
        LogDispatcher.logDebugLazy(object : NoArgFunction {
            override fun invoke(): Any? = "Admob_Banner:: load: "
        })
        val hashMap = loadingFlags
        // A second call while the flag is still true for this id returns at once, so only one
        // request runs per id at a time.
        if (hashMap[adId] == true) {
            return
        }
        // The flag is set before the context and duplicate checks. An early return clears it again,
        // so later calls for adId can still load.
        hashMap[adId] = true
        val appContext: Context? = MediaUtils.getAppContext()
        if (appContext != null) {
            if (loadedMrecs[adId] != null) {
                hashMap[adId] = false
                return
            }
            val mrecView: AdView = AdView(appContext)
            mrecView.setOnPaidEventListener(FilterDao(appContext, "mrec"))
            val displayMetrics: DisplayMetrics = appContext.resources.displayMetrics
            // Width in dp, truncated, used here only for the log line. The size is always
            // MEDIUM_RECTANGLE.
            val widthPixels = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            LogDispatcher.logDebugLazy(object : NoArgFunction {
                override fun invoke(): Any? =
                    a0_2.n("Admob_Banner:: checkBannerAdView: create widthDpi: ", widthPixels)
            })
            mrecView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            // The listener gets the id and the view itself, not a state wrapper.
            mrecView.setAdListener(d_2(3, adId, mrecView))
            mrecView.setAdUnitId(adId)
            // The event name is passed both here and, when AnalyticsHolder.analytics is non-null,
            // to that instance.
            a0_2.s(null, "inner_banner_load_ad")
            val analytics: FirebaseAnalytics? = AnalyticsHolder.analytics
            if (analytics != null) {
                analytics.a.f(null, null, "inner_banner_load_ad", false)
            }
            mrecView.loadAd(AdRequest.Builder().build())
        } else {
            // Without an app context no view is made, and the flag is cleared so a later call can
            // retry.
            hashMap[adId] = false
        }
    }
}
