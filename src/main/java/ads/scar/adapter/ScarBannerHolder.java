/*
 * Pairs a banner handler with its loader and owns the which 0 AdListenerAdapter, which sends this
 * banner's events back through this holder.
 */
package ads.scar.adapter;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public final class ScarBannerHolder extends AdCallbackHolder {

    public final AdListenerAdapter listener = new AdListenerAdapter(this,0);

    public final ScarBannerAdHandler handler;
    public final BannerAdLoader bannerAd;

    public ScarBannerHolder(ScarBannerAdHandler handler,BannerAdLoader bannerAd) {
        this.handler = handler;
        this.bannerAd = bannerAd;
    }
}
