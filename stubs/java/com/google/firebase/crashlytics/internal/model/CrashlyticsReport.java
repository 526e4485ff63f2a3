// Stand-in for Crashlytics' report model: the report's fields as one JSON object.
package com.google.firebase.crashlytics.internal.model;

import org.json.JSONObject;

public class CrashlyticsReport {
    public final JSONObject fields;

    public CrashlyticsReport(JSONObject fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
