/*
 * Base for ad holders whose callback field AdLoaderBase.loadAd fills.
 */
package ads.scar.adapter;

import scarapi.CountCallback;

public abstract class AdCallbackHolder {

    public CountCallback callback;
}
