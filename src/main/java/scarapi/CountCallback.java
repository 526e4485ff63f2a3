package scarapi;

/**
 * Told when the ad that loadAd asked for has loaded.
 */
public interface CountCallback {

    void onAdLoaded();
}
