// Stand-in for an AppLovin SDK internal mediated ad base (the SDK can't be had here): no ad loads, so none exists.
package com.applovin.impl.mediation.ads;

public class a_2 {

    /** A loaded ad of the mediated ad; none loads here. */
    public static class a_3 {
    }
}
