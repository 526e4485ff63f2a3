// Stand-in for an AppLovin SDK internal ad request step (the SDK can't be had here): no ad loads, so there is nothing to request.
package com.applovin.impl;

import ads.AdRequestCallback;
import java.util.List;

public class a1_2 {

    public static void c(a1_2 request, com.applovin.impl.sdk.ad.b_2 ad, AdRequestCallback callback) {
    }

    public static void a(a1_2 request, List<?> ads, AdRequestCallback callback) {
    }
}
