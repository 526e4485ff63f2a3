// Stand-in for the ads SDK's internal error (the SDK can't be had here): a message and an error code.
package com.google.android.gms.internal.ads;

public class zv extends Exception {

    public final int errorCode;

    public zv(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
