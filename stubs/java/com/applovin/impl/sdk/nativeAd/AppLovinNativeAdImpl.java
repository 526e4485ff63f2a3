// Stand-in for AppLovin's native ad: no AppLovin native ad loads here, so it reads nothing.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.v4;

public class AppLovinNativeAdImpl {
    public static Object u(v4 ad) {
        return null;
    }
}
