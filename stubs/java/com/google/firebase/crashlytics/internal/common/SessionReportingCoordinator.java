// Stand-in for Crashlytics' SessionReportingCoordinator: no reports are kept, so none is deleted.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class SessionReportingCoordinator {

    /** Whether the report went out: true only when the send task succeeded. */
    public static Boolean b(SessionReportingCoordinator coordinator, Task<?> task) {
        if (task.isSuccessful()) {
            return true;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }
}
