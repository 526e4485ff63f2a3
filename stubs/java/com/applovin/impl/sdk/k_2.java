// Stand-in for a deferred task of the AppLovin SDK (the SDK can't be had here): the SDK never starts, so it has nothing to do.
package com.applovin.impl.sdk;

public class k_2 {
    public static void b(k_2 task) {
    }
}
