package gmsads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads banner view (no ads SDK here); see BaseAdView.
 */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
