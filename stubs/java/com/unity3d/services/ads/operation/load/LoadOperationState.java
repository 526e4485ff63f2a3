// Stand-in for a Unity Ads internal load operation (the SDK can't be had here): no ad loads, so no failure is ever reported.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

public class LoadOperationState {

    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
    }
}
