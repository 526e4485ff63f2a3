// Stand-in for a piece of the Google Mobile Ads SDK (not served here); holds only what the program reads.
package com.google.android.gms.internal.ads;

/** Thrown when the SDK cannot make a web view. */
public class zzcex extends Exception {
    public zzcex(String message) {
        super(message);
    }
}
