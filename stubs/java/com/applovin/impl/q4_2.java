// Stand-in for an AppLovin SDK internal task queue (the SDK can't be had here): no ad loads, so it holds nothing.
package com.applovin.impl;

public class q4_2 {

    /** Listener of a queued task. */
    public interface a_2 {
    }
}
