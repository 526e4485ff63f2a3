// Stand-in for the ads SDK's future callback (the SDK can't be had here): success with the value, or failure.
package com.google.android.gms.internal.ads;

public interface e3_2 {
    void c(Object result);

    void q(Throwable error);
}
