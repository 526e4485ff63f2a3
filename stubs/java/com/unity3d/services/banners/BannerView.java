// Stand-in for Unity Ads' banner view (the SDK can't be had here): an empty frame that holds the views it is given.
package com.unity3d.services.banners;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {

    public BannerView(Context context) {
        super(context);
    }

    /** A deferred step of a loaded banner; none loads here. */
    public static void a(BannerView view) {
    }
}
