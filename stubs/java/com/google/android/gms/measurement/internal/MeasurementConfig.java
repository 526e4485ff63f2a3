// Stand-in for the measurement SDK's settings (the SDK can't be had here): read from the app's manifest meta-data.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MeasurementConfig {

    private final boolean screenTracking;

    public MeasurementConfig(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // No meta-data: the defaults stand.
        }
        screenTracking = metaData == null
                || metaData.getBoolean("google_analytics_automatic_screen_reporting_enabled", true);
    }

    /** Whether screens are tracked automatically; on unless the manifest turns it off. */
    public boolean isScreenTrackingEnabled() {
        return screenTracking;
    }
}
