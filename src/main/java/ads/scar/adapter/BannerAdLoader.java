/*
 * Loads a banner by placing adView inside bannerView, then requesting an ad of width by height for
 * the configured ad unit. Callers must set bannerView, adView, width, height and a
 * ScarBannerHolder as callbackHolder before calling AdLoaderBase.loadAd.
 */
package ads.scar.adapter;

import android.content.Context;

import com.unity3d.services.banners.BannerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import scarapi.AdMetadata;

public final class BannerAdLoader extends AdLoaderBase {
    public BannerView bannerView;
    public AdView adView;
    public int width, height;

    public BannerAdLoader(Context context, AdMetadata adConfig, Object adHolder, com.unity3d.scar.adapter.common.c_2 listener,int type) {
        super(context, adConfig, adHolder, listener,type);
    }
    @Override
    public final void performLoad(AdRequest adRequest) {
        BannerView bannerView = this.bannerView;
        // Unless both views are set, the request is dropped and no listener hears about it.
        if (bannerView != null) {
            BaseAdView adView = this.adView;
            if (adView != null) {
                bannerView.addView(adView);
                adView.setAdSize(new AdSize(width,height));
                adView.setAdUnitId(this.adConfig.adUnitId);
                adView.setAdListener(((ScarBannerHolder) callbackHolder).listener);
                adView.loadAd(adRequest);
            }
        }
    }
}
