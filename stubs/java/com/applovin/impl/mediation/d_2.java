// Stand-in for an AppLovin SDK internal mediation loader (the SDK can't be had here): no ad loads, so it loads nothing.
package com.applovin.impl.mediation;

public class d_2 {

    /** Listener of a mediated load. */
    public interface b_2 {
    }
}
