// Stand-in for Unity Ads' UnityAds (the SDK can't be had here); callers only hand on its error types.
package com.unity3d.ads;

public final class UnityAds {

    private UnityAds() {
    }

    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsLoadError {
    }
}
