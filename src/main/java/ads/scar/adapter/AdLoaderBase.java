/*
 * Builds the AdRequest used by the ad loaders and hands it to the subclass's performLoad. loadAd
 * reads adHolder by type: 0 casts it to LockDialogListener and any other value to MultiCallback.
 * In both cases the request agent comes from the holder's target, cast to AdapterInfo. Subclasses
 * reach their per-ad callbacks through callbackHolder, which must hold the matching holder before
 * loadAd runs.
 */
package ads.scar.adapter;

import android.content.Context;
import android.os.Bundle;

import app.config.LockDialogListener;
import app.config.MultiCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import scarapi.AdMetadata;
import scarapi.CountCallback;

import scarinfo.AdapterInfo;

public abstract class AdLoaderBase {
    public final com.unity3d.scar.adapter.common.c_2 listener;
    public final Context context;
    public final AdMetadata adConfig;
    /**
     * Starts null; AdLoadCallback writes it through its holder, and ScarInterstitialLoader.showAd
     * reports an error while it is still null.
     */
    public Object loadedAd;
    public final Object adHolder;
    /**
     * Not final and not set by this constructor. Subclasses cast it to their own holder type in
     * performLoad, so it must already hold that type.
     */
    public Object callbackHolder;

    public AdLoaderBase(Context context, AdMetadata adConfig, Object adHolder, com.unity3d.scar.adapter.common.c_2 listener, int type) {
        this.type = type;
        this.context = context;
        this.adConfig = adConfig;
        this.adHolder = adHolder;
        this.listener = listener;
    }

    public abstract void performLoad(AdRequest adRequest);

    /**
     * Fixed at construction and selects the adHolder cast in loadAd; ScarInterstitialLoader always
     * passes 0.
     */
    public final int type;

    public final void loadAd(CountCallback callback) {
        switch (this.type) {
            case 0: {
                String adString = this.adConfig.adString;
                LockDialogListener lockDialogListener = (LockDialogListener) this.adHolder;
                AdRequest adRequest;
                // An empty adString gives a request without setAdString; otherwise the request is
                // the same plus the ad string. adString must not be null, since isEmpty is called
                // on it directly.
                if (adString.isEmpty()) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    String requestAgent = ((AdapterInfo) lockDialogListener.target).requestAgent;
                    builder.setRequestAgent(requestAgent);
                    Bundle extras = new Bundle();
                    // Every request carries an AdMobAdapter extras bundle with query_info_type set
                    // to requester_type_5, whichever branch builds it.
                    extras.putString("query_info_type", "requester_type_5");
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = builder.build();
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    String requestAgent = ((AdapterInfo) lockDialogListener.target).requestAgent;
                    builder.setRequestAgent(requestAgent);
                    Bundle extras = new Bundle();
                    extras.putString("query_info_type", "requester_type_5");
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    builder.setAdString(adString);
                    adRequest = builder.build();
                }
                // A null callback leaves the holder's existing callback in place rather than
                // clearing it.
                if (callback != null) {
                    ((AdCallbackHolder) this.callbackHolder).callback = callback;
                }
                performLoad(adRequest);
                return;
            }
            // Same request building as case 0, but the holder is read as a MultiCallback.
            default: {
                String adString = this.adConfig.adString;
                MultiCallback multiCallback = (MultiCallback) this.adHolder;
                AdRequest adRequest2;
                if (adString.isEmpty()) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    String requestAgent = ((AdapterInfo) multiCallback.target).requestAgent;
                    builder.setRequestAgent(requestAgent);
                    Bundle extras = new Bundle();
                    extras.putString("query_info_type", "requester_type_5");
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest2 = builder.build();
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    String requestAgent = ((AdapterInfo) multiCallback.target).requestAgent;
                    builder.setRequestAgent(requestAgent);
                    Bundle extras = new Bundle();
                    extras.putString("query_info_type", "requester_type_5");
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    builder.setAdString(adString);
                    adRequest2 = builder.build();
                }
                if (callback != null) {
                    ((AdCallbackHolder) this.callbackHolder).callback = callback;
                }
                performLoad(adRequest2);
                return;
            }
        }
    }
}
