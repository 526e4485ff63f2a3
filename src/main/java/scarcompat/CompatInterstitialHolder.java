/*
 * Bundles, for one interstitial load, the SCAR interstitial handler and the ad loader with a load
 * callback bound back to this holder. It also has a slot for a full-screen content callback.
 */
package scarcompat;

import ads.scar.adapter.AdCallbackHolder;
import ads.scar.adapter.AdLoadCallback;
import ads.scar.adapter.AdLoaderBase;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class CompatInterstitialHolder extends AdCallbackHolder {

    /**
     * Which 1 makes the callback cast outer back to CompatInterstitialHolder.
     */
    public final AdLoadCallback loadCallback = new AdLoadCallback(this, 1);

    public final ScarInterstitialAdHandler adListener;
    public final AdLoaderBase scarAd;
    /**
     * Starts null and is only filled by assignment after construction.
     */
    public com.google.android.gms.ads.FullScreenContentCallback contentCallback;

    public CompatInterstitialHolder(ScarInterstitialAdHandler adListener, AdLoaderBase scarAd) {
        this.adListener = adListener;
        this.scarAd = scarAd;
    }
}
