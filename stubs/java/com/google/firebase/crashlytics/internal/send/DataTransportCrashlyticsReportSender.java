// Stand-in for Crashlytics' report sender: turns a report into the UTF-8 JSON bytes it sends.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.nio.charset.StandardCharsets;

public class DataTransportCrashlyticsReportSender {
    public static byte[] a(CrashlyticsReport report) {
        return report.toString().getBytes(StandardCharsets.UTF_8);
    }
}
