// Stand-in for an AppLovin SDK internal ad review step (the SDK can't be had here): no ad loads, so no creative id is ever reported.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;

public class l2_2 {

    public static void B(MaxAdReviewListener listener, String creativeId, MaxAd ad) {
    }
}
