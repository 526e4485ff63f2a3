// Stand-in for Firebase's analytics connector (the SDK can't be had here): events of an allowed origin go to the measurement client.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.OriginRules;

public final class AnalyticsConnectorImpl implements AnalyticsConnector {

    public final AppMeasurementSdk service;

    public AnalyticsConnectorImpl(AppMeasurementSdk service) {
        this.service = service;
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        if (!OriginRules.isAllowedOrigin(origin)) {
            return;
        }
        service.logEventInternal(origin, name, params == null ? new Bundle() : params);
    }
}
