// Stand-in for a piece of the Google Mobile Ads SDK (not served here); holds only what the program reads.
package com.google.android.gms.internal.ads;

import app.concurrent.PendingResult;

/** The pending result of a web view that the ads SDK loads; it ends when the load does. */
public class O5_2 extends PendingResult {
    public final Object view;

    public O5_2(Object view) {
        this.view = view;
    }
}
