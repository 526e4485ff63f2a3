// Stand-in for a deferred task of the AppLovin SDK (the SDK can't be had here): the SDK never starts, so it has nothing to do.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(b_2 task) {
    }
}
