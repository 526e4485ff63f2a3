// Stand-in for Google Mobile Ads' InitializationStatus (the SDK can't be had here); no caller reads it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
