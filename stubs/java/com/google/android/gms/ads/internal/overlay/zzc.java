// Stand-in for the ads SDK's launcher intent info (the SDK can't be had here): what an "open" click asks to start.
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;

import overlay.LaunchResultListener;

public final class zzc {

    /** The URL, its MIME type, the package, the "package/class" component and the intent flags. */
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;

    /** A prebuilt intent, launched as it is when set. */
    public Intent h;

    /** Told how the launch went. */
    public LaunchResultListener i;

    /** Launch the data Uri in a full-screen viewer. */
    public boolean j;
}
