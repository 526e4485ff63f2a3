// Stand-in for the measurement SDK's intent check (the SDK can't be had here): whether an activity was opened from a Google search.
package com.google.android.gms.measurement.internal;

import android.content.Intent;

public final class IntentUtils {

    private IntentUtils() {
    }

    public static boolean isSearchIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String referrer = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
        return "android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(referrer)
                || "https://www.google.com".equals(referrer)
                || "android-app://com.google.appcrawler".equals(referrer);
    }
}
