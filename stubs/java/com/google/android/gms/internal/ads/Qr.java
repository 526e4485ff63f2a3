// Stand-in for an ads SDK internal listener (the SDK can't be had here): told of a failed ad request.
package com.google.android.gms.internal.ads;

public interface Qr {
    void p(zzaps error);
}
