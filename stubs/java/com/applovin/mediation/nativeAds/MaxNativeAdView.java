// Stand-in for AppLovin MAX's MaxNativeAdView (the SDK can't be had here): an empty frame.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(Context context) {
        super(context);
    }

    /** A deferred layout step of a rendered ad; none renders here. */
    public static void c(MaxNativeAdView view) {
    }

    /** A tap on a view of a rendered ad, which the ad would report as its click; none renders here. */
    public static void b(MaxNativeAd ad, android.view.View view) {
    }
}
