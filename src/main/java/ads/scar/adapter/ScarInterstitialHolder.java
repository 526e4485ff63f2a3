/*
 * Bundles what one interstitial load works with: a load callback built over this holder, the
 * handler it reports to, the loader it fills, and the full-screen content callback.
 */
package ads.scar.adapter;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class ScarInterstitialHolder extends AdCallbackHolder {

    /**
     * Which 0 makes the callback cast outer back to ScarInterstitialHolder.
     */
    public final AdLoadCallback loadCallback = new AdLoadCallback(this, 0);

    public final ScarInterstitialAdHandler adListener;
    public final AdLoaderBase scarAd;
    /**
     * Not final and not set here, so it stays null until something outside assigns it.
     */
    public FullScreenContentCallback contentCallback;

    public ScarInterstitialHolder(ScarInterstitialAdHandler adListener, AdLoaderBase scarAd) {
        this.adListener = adListener;
        this.scarAd = scarAd;
    }
}
