/*
 * Receives InterstitialAd.load results and hands them to a ScarInterstitialHolder when which is 0,
 * or to a CompatInterstitialHolder for any other value, held in outer. Both branches run the same
 * steps and differ only in holder type. outer must match which, or the cast fails.
 */
package ads.scar.adapter;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import scarapi.CountCallback;

import scarcompat.CompatInterstitialHolder;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    // 0: outer is a ScarInterstitialHolder, otherwise a CompatInterstitialHolder
    public final int which;
    public final Object outer;
    public AdLoadCallback(Object outer, int which) {
        super();
        this.outer = outer;
        this.which = which;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // On load the holder's listener is told first. Then the holder's full-screen content
        // callback is attached, and the ad is stored as loadedAd on the holder's scarAd, the field
        // that ScarInterstitialLoader.showAd checks before showing.
        switch (which) {
            case 0: {
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                ScarInterstitialHolder holder = (ScarInterstitialHolder) outer;
                holder.adListener.onAdLoaded();
                interstitialAd.setFullScreenContentCallback(holder.contentCallback);
                (holder.scarAd).loadedAd = interstitialAd;
                // Skipped when null; AdLoaderBase.loadAd sets a holder's callback only when given
                // a non-null argument, and this call comes after the ad is stored.
                CountCallback callback = holder.callback;
                if (callback != null)
                    callback.onAdLoaded();
                break;
            }
            default: {
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                CompatInterstitialHolder holder = (CompatInterstitialHolder) outer;
                holder.adListener.onAdLoaded();
                interstitialAd.setFullScreenContentCallback(holder.contentCallback);
                (holder.scarAd).loadedAd = interstitialAd;
                CountCallback callback = holder.callback;
                if (callback != null)
                    callback.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Passes error.toString() as the message, where AdListenerAdapter passes error.getMessage().
        switch (which) {
            case 0: {
                ((ScarInterstitialHolder) outer).adListener.onAdFailedToLoad(error.getCode(), error.toString());
                break;
            }
            default: {
                ((CompatInterstitialHolder) outer).adListener.onAdFailedToLoad(error.getCode(), error.toString());
            }
        }
    }

}
