// Stand-in for an AppLovin SDK internal task that the SDK's background runnable starts (the SDK can't be had here): no SDK runs, so it has nothing to do.
package com.applovin.impl;

public class z6_2 {

    public static void c() {
    }
}
