// Stand-in for Unity Ads' SCAR bidding manager (the SDK can't be had here): no bidding runs.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager manager) {
    }
}
