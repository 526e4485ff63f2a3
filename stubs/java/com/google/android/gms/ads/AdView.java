// Stand-in for Google Mobile Ads' AdView (the SDK can't be had here): the banner view, an empty frame whose loads end as no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
