// Stand-in for a piece of the Google Mobile Ads SDK (not served here); holds only what the program reads.
package com.google.android.gms.internal.ads;

/** The app's Firebase app id as the ads SDK's component graph hands it on. */
public class fk {
}
