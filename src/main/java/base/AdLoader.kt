package base

import ads.AdUnits
import android.app.Activity
import app.billing.BillingLifecycle

/**
 * The welcome screen's ad: prepare() runs before the layout and load() once the wait is known.
 * No ad fills here, so the screen moves on by its own timer.
 */
class AdLoader(val activity: Activity) {

    fun prepare() {
        ads.AdLoader.setVip(BillingLifecycle.isVip)
    }

    /** With no splash there is no time to wait for an ad, so nothing is asked for. */
    fun load(noSplash: Boolean) {
        if (noSplash) return
        ads.AdLoader.preload(AdUnits.provider.interstitialUnits())
    }
}
