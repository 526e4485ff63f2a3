// Stand-in for Crashlytics' app-quality sessions subscriber: keeps the id of the current session.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsAppQualitySessionsSubscriber {
    private volatile String sessionId;

    public void onSessionChanged(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
