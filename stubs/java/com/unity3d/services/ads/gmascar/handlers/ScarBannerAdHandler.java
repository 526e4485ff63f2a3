package com.unity3d.services.ads.gmascar.handlers;

/**
 * Stand-in for the Unity Ads banner handler of its AdMob adapter (no Unity Ads SDK here): told
 * what happens to a banner.
 */
public interface ScarBannerAdHandler {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();
}
