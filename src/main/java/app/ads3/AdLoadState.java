/*
 * Pairs an AdView with a mutable loaded flag that starts false.
 */
package app.ads3;

import com.google.android.gms.ads.AdView;

public final class AdLoadState {
    public final AdView listener;
    public boolean loaded;

    public AdLoadState(AdView adLoadCallback) {
        this.listener = adLoadCallback;
        this.loaded = false;
    }
}
