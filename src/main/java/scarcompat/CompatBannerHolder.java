/*
 * Bundles, for one banner load, the SCAR banner handler and the container holder with a listener
 * adapter bound back to this holder.
 */
package scarcompat;

import ads.scar.adapter.AdCallbackHolder;
import ads.scar.adapter.AdListenerAdapter;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class CompatBannerHolder extends AdCallbackHolder {

    /**
     * Which 1 makes the listener cast outer back to CompatBannerHolder.
     */
    public final AdListenerAdapter listener = new AdListenerAdapter(this, 1);

    /**
     * Both are fixed at construction, but the container and ad view inside bannerLoader are public
     * mutable fields and start null.
     */
    public final ScarBannerAdHandler handler;
    public final CompatBannerLoader bannerLoader;

    public CompatBannerHolder(ScarBannerAdHandler handler, CompatBannerLoader bannerLoader) {
        this.handler = handler;
        this.bannerLoader = bannerLoader;
    }
}
