// Stand-in for the ads SDK's click tracking handle (the SDK can't be had here): it is only handed on, with nothing to track.
package com.google.android.gms.internal.ads;

public final class fk {
}
