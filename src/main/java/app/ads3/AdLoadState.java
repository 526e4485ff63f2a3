package app.ads3;

import callback.AdLoadCallback;

/**
 * Holds the callback for one load; loaded is false on every new instance.
 */
public final class AdLoadState {
    public final AdLoadCallback listener;
    public boolean loaded;

    public AdLoadState(AdLoadCallback adLoadCallback) {
        this.listener = adLoadCallback;
        this.loaded = false;
    }
}
