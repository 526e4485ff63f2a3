// Stand-in for a piece of the Google Mobile Ads SDK (not served here); holds only what the program reads.
package com.google.android.gms.internal.ads;

public class K4_2 {
    public long a;
    public long b;
    public long c = -1;
    public boolean d;
}
