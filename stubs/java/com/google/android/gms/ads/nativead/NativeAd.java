// Stand-in for Google Mobile Ads' NativeAd (the SDK can't be had here); no ad ever loads, so none exists.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
