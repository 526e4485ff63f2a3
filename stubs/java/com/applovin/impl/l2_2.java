// Stand-in for AppLovin SDK internal listener steps (the SDK can't be had here): no ad loads, so no creative id, revenue or ad request is ever reported.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;

public class l2_2 {

    public static void B(MaxAdReviewListener listener, String creativeId, MaxAd ad) {
    }

    public static void A(boolean flag, com.applovin.mediation.MaxAdRevenueListener listener, MaxAd ad) {
    }

    public static void H(boolean flag, com.applovin.mediation.MaxAdRequestListener listener, String adUnitId) {
    }
}
