// Stand-in for Pangle's PAGNativeAdInteractionListener (the SDK can't be had here); no ad ever loads, so nothing calls it.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
