// Stand-in for an AppLovin SDK internal postback service (the SDK can't be had here): no ad loads, so nothing is sent.
package com.applovin.impl;

import com.applovin.impl.sdk.network.e_2;
import com.applovin.sdk.AppLovinPostbackListener;

public class x7_2 {

    public static void f(x7_2 service, e_2 request, AppLovinPostbackListener listener) {
    }
}
