// Stand-in for Unity Ads' IUnityAdsInitializationListener (the SDK can't be had here); callers only hand it on.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
}
