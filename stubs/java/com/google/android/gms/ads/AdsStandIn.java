// Stand-in helper for the Mobile Ads stand-ins (the SDK can't be had here): every load ends without an ad, reported on the main thread as no fill; only native loads, and only when test code sets fillNativeAds, bring a placeholder ad.
package com.google.android.gms.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import android.os.Handler;
import android.os.Looper;

public final class AdsStandIn {

    private AdsStandIn() {
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.", "com.google.android.gms.ads");
    }

    public static void failLoad(AdLoadCallback<?> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(noFill()));
    }

    public static void failLoad(AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(noFill()));
    }

    /** Set by test code alone: native loads then bring a placeholder ad instead of no fill. */
    public static volatile boolean fillNativeAds;

    static void fillNative(NativeAd.OnNativeAdLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new PlaceholderNativeAd()));
    }

    /** A native ad with a plain headline and no images, as the views it is put in expect. */
    static final class PlaceholderNativeAd extends NativeAd {
        public String getHeadline() { return "Ad"; }
        public String getBody() { return ""; }
        public String getCallToAction() { return "Open"; }
        public Image getIcon() { return null; }
        public String getPrice() { return null; }
        public String getStore() { return null; }
        public String getAdvertiser() { return null; }
        public Double getStarRating() { return null; }
        public void destroy() { }
    }
}
