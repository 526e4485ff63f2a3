// Stand-in for AppLovin's full-screen ad activity (the SDK can't be had here): no ad is ever shown in it, so its deferred steps have nothing to do.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {

    /** A deferred step of a shown ad; none is shown here. */
    public static void a(AppLovinFullscreenActivity activity) {
    }
}
