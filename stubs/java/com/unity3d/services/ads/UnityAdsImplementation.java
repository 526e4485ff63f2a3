// Stand-in for Unity Ads' implementation (the SDK can't be had here): the SDK is not initialized, so no token exists to hand out.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public class UnityAdsImplementation {

    /** Asks for a token for the listener; with no SDK there is none. */
    public static void b(IUnityAdsTokenListener listener) {
    }
}
