package app.ads

/**
 * An interstitial shown through a mediated network. What the network tells it (shown, clicked,
 * dismissed) goes on to [callback], the ad's listener on the mediation side, while one is set.
 */
class InterstitialAdWrapper {

    @JvmField
    var callback: Callback? = null

    /** The mediation side's listener of one full-screen ad. */
    interface Callback {
        fun onAdOpened()

        fun reportImpression()

        fun reportClick()

        fun onAdClosed()
    }
}
