package ads.scar.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import scarapi.CountCallback;

/**
 * The rewarded counterpart of AdLoadCallback: the holder's listener is told of the load before the
 * ad is stored in scarAd, and the CountCallback runs last.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final ScarRewardedHolder outer;

    public RewardedLoadCallback(ScarRewardedHolder outer) {
        this.outer = outer;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        ScarRewardedHolder holder = outer;
        holder.adListener.onAdLoaded();
        ad.setFullScreenContentCallback(holder.contentCallback);
        holder.scarAd.loadedAd = ad;
        CountCallback callback = holder.callback;
        if (callback != null)
            callback.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        outer.adListener.onAdFailedToLoad(error.getCode(), error.toString());
    }
}
