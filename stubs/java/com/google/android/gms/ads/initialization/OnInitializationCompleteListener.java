// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (the SDK can't be had here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
