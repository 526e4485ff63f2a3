// Stand-in for an AppLovin SDK internal banner view of AppLovin MAX (the SDK can't be had here): no ad loads, so its deferred steps have nothing to do.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {

    public static void m(MaxAdViewImpl view, a_2.a_3 ad, com.applovin.impl.mediation.d_2.b_2 listener) {
    }
}
