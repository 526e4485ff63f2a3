// Stand-in for a piece of the Google Mobile Ads SDK (not served here); holds only what the program reads.
package com.google.android.gms.ads.internal.util.client;

public class VersionInfoParcel {

    /** Whether the ads code runs from the client jar. */
    public boolean d;
}
