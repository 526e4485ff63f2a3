/*
 * Loads and shows either an interstitial (mode 0) or a rewarded ad (any other mode) from the
 * request AdLoaderBase builds, always using the LockDialogListener branch of loadAd. performLoad
 * passes the load callback from the matching holder in callbackHolder. showAd displays loadedAd,
 * or reports an error through listener when nothing is loaded.
 */
package ads.scar.adapter;

import android.app.Activity;
import android.content.Context;

import app.config.LockDialogListener;

import com.google.android.gms.ads.rewarded.RewardedAd;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import scarapi.AdMetadata;
import scarapi.AdShowable;

public final class ScarInterstitialLoader extends AdLoaderBase implements AdShowable {
    public final int mode;
    public ScarInterstitialLoader(Context context, AdMetadata adConfig, LockDialogListener adHolder,
                           com.unity3d.scar.adapter.common.c_2 listener, int mode) {
        super(context, adConfig, adHolder, listener, 0);
        this.mode = mode;
    }

    @Override
    public final void performLoad(AdRequest adRequest) {
        // callbackHolder must be a ScarInterstitialHolder in mode 0 and a ScarRewardedHolder
        // otherwise; a mismatch fails at the cast.
        switch (mode) {
            case 0:
                Context context = this.context;
                String adUnitId = this.adConfig.adUnitId;
                AdLoadCallback adLoadCallback = ((ScarInterstitialHolder) callbackHolder).loadCallback;
                InterstitialAd.load(context, adUnitId, adRequest, adLoadCallback);

                break;

            default:
                Context context1 = this.context;
                String adUnitId1 = this.adConfig.adUnitId;
                RewardedLoadCallback rewardedLoadCallback = ((ScarRewardedHolder) callbackHolder).loadCallback;

                RewardedAd.load(context1, adUnitId1, adRequest, rewardedLoadCallback);
        }

    }


    @Override
    public final void showAd(Activity activity) {
        switch (mode) {
            case 0:
                // A null loadedAd is not shown; instead an error built from adConfig is passed to
                // listener.handleError.
                if (this.loadedAd != null) {
                    ((InterstitialAd) this.loadedAd).show(activity);
                } else {
                    com.unity3d.scar.adapter.common.a_2 adError = com.unity3d.scar.adapter.common.a_2.a(this.adConfig);
                    this.listener.handleError(adError);
                }
                break;
            default:
                // Here loadedAd must be a RewardedAd, and it is shown with the rewarded holder's
                // showListener.
                if (this.loadedAd != null) {
                    ((RewardedAd) this.loadedAd).show(activity, ((ScarRewardedHolder) callbackHolder).showListener);
                } else {
                    com.unity3d.scar.adapter.common.a_2 adError = com.unity3d.scar.adapter.common.a_2.a(this.adConfig);
                    this.listener.handleError(adError);
                }
        }

    }
}
