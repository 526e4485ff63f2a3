// Stand-in for the AdMob mediation adapter class (the SDK can't be had here): only its class is used, as the key of a request's extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
