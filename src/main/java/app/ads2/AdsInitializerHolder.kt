package app.ads2

import android.app.Activity
import app.ads3.InterstitialAdManager

/**
 * The entry of screens to the ads once they are set up: loading a unit, pausing all loads, and
 * showing a loaded interstitial at once (no cooldown), as when one takes an open ad's turn.
 */
object AdsInitializerHolder {

    @JvmStatic
    fun loadAd(adId: String) {
        AdManager.loadAd(adId)
    }

    @JvmStatic
    fun setAdsPaused(paused: Boolean) {
        AdManager.setAdsPaused(paused)
    }

    /** True when an interstitial of adId was loaded and is shown now. */
    @JvmStatic
    fun showInterstitial(activity: Activity, adId: String, callback: (() -> Unit)?): Boolean =
        InterstitialAdManager.showAdWithTimeout(activity, adId, 0L, callback)
}
