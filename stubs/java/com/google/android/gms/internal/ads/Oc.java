// Stand-in for an ads SDK internal request (the SDK can't be had here): it keeps the error it failed with.
package com.google.android.gms.internal.ads;

public class Oc {

    private zzaps error;

    public void c(zzaps error) {
        this.error = error;
    }

    public zzaps getError() {
        return error;
    }
}
