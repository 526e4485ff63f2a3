// Stand-in for the ads SDK's request error (the SDK can't be had here): a code and a message.
package com.google.android.gms.internal.ads;

public class zzaps extends Exception {

    public final int code;

    public zzaps(String message, int code) {
        super(message);
        this.code = code;
    }
}
