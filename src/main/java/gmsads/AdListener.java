package gmsads;

/**
 * Told what happens to an ad: loaded or failed, opened, shown, clicked and closed. Every
 * callback does nothing until a subclass overrides it.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
