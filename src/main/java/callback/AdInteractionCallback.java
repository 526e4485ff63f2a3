package callback;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad callbacks under the names the ad managers use: shown and dismissed.
 */
public abstract class AdInteractionCallback extends FullScreenContentCallback {

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        onAdShown();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        onAdDismissed();
    }
}
