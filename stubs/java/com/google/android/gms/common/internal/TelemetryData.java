// Stand-in for play-services-base's TelemetryData (not served here); only what the app calls.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public abstract class TelemetryData implements Parcelable {
}
