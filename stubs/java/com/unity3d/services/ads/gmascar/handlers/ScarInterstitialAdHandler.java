package com.unity3d.services.ads.gmascar.handlers;

/**
 * Stand-in for the Unity Ads interstitial handler of its AdMob adapter (no Unity Ads SDK here):
 * told whether the interstitial loaded.
 */
public interface ScarInterstitialAdHandler {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);
}
