// Stand-in for AppLovin MAX's full-screen ad (the SDK can't be had here): no ad loads, so its deferred steps have nothing to do.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxError;

public class MaxFullscreenAdImpl {

    /** A deferred step of a loaded ad; none loads here. */
    public static void i(MaxFullscreenAdImpl ad) {
    }

    /** The ad's listener relay. */
    public static class b_2 {

        public static void d(b_2 relay) {
        }

        /** Reports a failed load of adUnitId to the app's listener; no listener is set here. */
        public static void a(b_2 relay, String adUnitId, MaxError error) {
        }
    }
}
