// Stand-in for the ads SDK's reward listener (the SDK can't be had here): told of an earned reward.
package com.google.android.gms.internal.ads;

public interface av {
    void j(C9_2 reward);
}
