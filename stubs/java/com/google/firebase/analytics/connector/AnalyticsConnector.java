// Stand-in for Firebase's analytics connector (the SDK can't be had here): how other Firebase parts log to analytics.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {

    void logEvent(String origin, String name, Bundle params);
}
