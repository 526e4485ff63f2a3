// Stand-in for a deferred network task of the AppLovin SDK (the SDK can't be had here): the SDK sends nothing.
package com.applovin.impl.sdk.network;

public class b_2 {
    public static void d(b_2 task) {
    }

    public static void e(b_2 task, d_2 request, com.applovin.sdk.AppLovinPostbackListener listener) {
    }
}
