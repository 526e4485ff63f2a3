package gmsload;

import gmsads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads full-screen load callback (no ads SDK here): told of the
 * loaded ad or of the load error.
 */
public abstract class LoadCallbackBase {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
