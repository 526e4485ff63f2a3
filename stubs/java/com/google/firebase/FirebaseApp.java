// Stand-in for Firebase's FirebaseApp: the default app holds the process's Application, looked up on first use.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * The real library is started by a provider that its manifest adds; here the Application is
     * asked of ActivityThread, which has it from before Application.onCreate.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            Application application;
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process", e);
            }
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            }
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private com.google.firebase.analytics.connector.AnalyticsConnector analyticsConnector;

    /**
     * The app's component of the type asked for: the analytics connector, over its own measurement
     * client, or null for any component that is not here.
     */
    public synchronized <T> T get(Class<T> type) {
        if (type == com.google.firebase.analytics.connector.AnalyticsConnector.class) {
            if (analyticsConnector == null) {
                analyticsConnector = new com.google.firebase.analytics.connector.AnalyticsConnectorImpl(
                        new com.google.android.gms.measurement.api.AppMeasurementSdk(
                                new com.google.android.gms.internal.measurement.f0_2()));
            }
            return type.cast(analyticsConnector);
        }
        return null;
    }
}
