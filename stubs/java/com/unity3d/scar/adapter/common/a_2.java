package com.unity3d.scar.adapter.common;

import scarapi.AdMetadata;

/**
 * Stand-in for the Unity Ads error of its AdMob adapter (no Unity Ads SDK here): a message naming
 * the ad unit it is about.
 */
public class a_2 {
    public final String message;
    public final String adUnitId;

    public a_2(String message, String adUnitId) {
        this.message = message;
        this.adUnitId = adUnitId;
    }

    /** The error for a show asked for before the ad of metadata has loaded. */
    public static a_2 a(AdMetadata metadata) {
        return new a_2("Cannot show ad that is not loaded for ad unit " + metadata.adUnitId, metadata.adUnitId);
    }

    @Override
    public String toString() {
        return message;
    }
}
