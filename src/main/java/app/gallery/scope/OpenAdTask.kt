package app.gallery.scope

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads2.AdManager
import app.ads2.AdRouter
import app.function.TwoArgFunction
import kotlin.coroutines.Continuation

/**
 * Runs off the main thread at each activity resume: keeps the open ad loading, so that one is
 * ready when the app comes back to the front. The load itself starts on the main thread, where
 * the ad SDK wants it.
 */
class OpenAdTask(val activity: Activity, val completion: Continuation<*>?) : TwoArgFunction {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val adId = AdRouter.adConfig.openAdUnitId
        if (!AdManager.isAdsRemoved() && !AdManager.isAdLoaded(adId)) {
            Handler(Looper.getMainLooper()).post { AdManager.loadAd(adId) }
        }
        return Unit
    }
}
