// Stand-in for Pangle's PAGInterstitialAdInteractionListener (the SDK can't be had here); no ad ever loads, so nothing calls it.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
