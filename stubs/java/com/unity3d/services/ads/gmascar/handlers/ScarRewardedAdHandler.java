package com.unity3d.services.ads.gmascar.handlers;

/**
 * Stand-in for the Unity Ads rewarded handler of its AdMob adapter (no Unity Ads SDK here): told
 * whether the rewarded ad loaded and when its reward was earned.
 */
public interface ScarRewardedAdHandler {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onUserEarnedReward();
}
