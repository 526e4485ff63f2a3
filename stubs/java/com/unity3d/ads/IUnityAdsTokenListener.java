// Stand-in for Unity Ads' IUnityAdsTokenListener (the SDK can't be had here); callers only hand it on.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
}
