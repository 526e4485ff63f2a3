// Stand-in for Google Mobile Ads' NativeAdOptions (the SDK can't be had here).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    NativeAdOptions(Builder builder) {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
