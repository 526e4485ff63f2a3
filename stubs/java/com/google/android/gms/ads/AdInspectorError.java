// Stand-in for Google Mobile Ads' AdInspectorError (the SDK can't be had here).
package com.google.android.gms.ads;

public final class AdInspectorError extends AdError {

    public AdInspectorError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
