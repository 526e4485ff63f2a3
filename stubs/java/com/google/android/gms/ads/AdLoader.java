// Stand-in for Google Mobile Ads' AdLoader (the SDK can't be had here): native loads end as no fill on the listener, or, when a test has set AdsStandIn.fillNativeAds, bring a placeholder native ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private boolean loading;

    AdLoader(Builder builder) {
        this.adListener = builder.adListener;
        this.nativeListener = builder.nativeListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest adRequest) {
        AdsStandIn.failLoad(adListener);
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        if (AdsStandIn.fillNativeAds && nativeListener != null) {
            AdsStandIn.fillNative(nativeListener);
        } else {
            AdsStandIn.failLoad(adListener);
        }
    }

    public static class Builder {
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
