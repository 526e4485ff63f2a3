package scarcompat;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

/**
 * The banner container and the ad view placed in it for one banner load.
 */
public final class CompatBannerLoader {
    public ViewGroup bannerView;
    public AdView adView;
}
