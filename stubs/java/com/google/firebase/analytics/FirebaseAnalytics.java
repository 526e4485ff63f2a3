// Stand-in for Firebase Analytics: events are accepted and sent nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** The event sink that callers reach directly as a.f(params, origin, name, false). */
    public final EventSink a = new EventSink();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.f(params, null, name, false);
    }

    public static final class EventSink {

        EventSink() {
        }

        public void f(Bundle params, String origin, String name, boolean fromApp) {
        }
    }
}
