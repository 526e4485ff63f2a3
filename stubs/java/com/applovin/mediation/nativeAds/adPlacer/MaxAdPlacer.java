// Stand-in for AppLovin MAX's MaxAdPlacer (the SDK can't be had here); callers only hand it on.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {

    /** A deferred step of the placer; no ads are placed here. */
    public static void c(MaxAdPlacer placer) {
    }
}
