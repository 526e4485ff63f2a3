/*
 * Holds one rewarded ad load. When the ad loads, RewardedLoadCallback reads adListener,
 * contentCallback and scarAd from this holder, gives the ad the content callback and stores it in
 * scarAd.loadedAd. showListener drops the reward item.
 */
package ads.scar.adapter;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class ScarRewardedHolder extends AdCallbackHolder {

    /**
     * Built during field setup, so it holds this holder before the constructor has set adListener
     * and scarAd.
     */
    public final RewardedLoadCallback loadCallback = new RewardedLoadCallback(this);

    /**
     * Passes an earned reward on to adListener.
     */
    public final OnUserEarnedRewardListener showListener = rewardItem -> onUserEarnedReward();

    public final ScarRewardedAdHandler adListener;
    public final AdLoaderBase scarAd;
    public FullScreenContentCallback contentCallback;

    public ScarRewardedHolder(ScarRewardedAdHandler adListener, AdLoaderBase scarAd) {
        this.adListener = adListener;
        this.scarAd = scarAd;
    }

    private void onUserEarnedReward() {
        adListener.onUserEarnedReward();
    }
}
