// Stand-in for a piece of the Google Mobile Ads SDK (not served here); holds only what the program reads.
package com.google.android.gms.internal.ads;

public class Q3_2 {
    public Object p0() {
        return null;
    }

    public Q3_2 o0() {
        return this;
    }

    public Object y() {
        return null;
    }

    public Object A() {
        return null;
    }

    public Object B() {
        return null;
    }
}
