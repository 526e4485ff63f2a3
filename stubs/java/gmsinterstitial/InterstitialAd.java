package gmsinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import gmsads.AdRequest;
import gmsads.LoadAdError;
import gmsload.LoadCallbackBase;

/**
 * Stand-in for the Google Mobile Ads interstitial (no ads SDK here). No ad loads: load reports a
 * no-fill error to the callback on the main thread, so no instance is ever handed out.
 */
public final class InterstitialAd {
    public Object contentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, LoadCallbackBase callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public void setContentCallback(Object contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void show(Activity activity) {
    }
}
