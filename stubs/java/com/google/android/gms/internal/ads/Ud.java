// Stand-in for a piece of the Google Mobile Ads SDK (not served here); holds only what the program reads.
package com.google.android.gms.internal.ads;

public class Ud {
    public final O5_2 result;
    public final int kind;

    public Ud(O5_2 result, int kind) {
        this.result = result;
        this.kind = kind;
    }
}
