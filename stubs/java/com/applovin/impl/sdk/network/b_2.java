// Stand-in for a deferred network task of the AppLovin SDK (the SDK can't be had here): the SDK sends nothing.
package com.applovin.impl.sdk.network;

public class b_2 {
    public static void d(b_2 task) {
    }
}
