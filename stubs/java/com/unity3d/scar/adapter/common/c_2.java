package com.unity3d.scar.adapter.common;

/**
 * Stand-in for the Unity Ads error handler of its AdMob adapter (no Unity Ads SDK here): told of
 * an ad error instead of having it thrown.
 */
public interface c_2 {
    void handleError(a_2 error);
}
