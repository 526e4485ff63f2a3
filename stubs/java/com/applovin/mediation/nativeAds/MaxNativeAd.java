// Stand-in for AppLovin MAX's MaxNativeAd (the SDK can't be had here); no native ad ever loads.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
