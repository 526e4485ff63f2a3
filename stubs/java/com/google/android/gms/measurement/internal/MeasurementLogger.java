// Stand-in for the measurement SDK's logger (the SDK can't be had here): each level writes to the log under "FA".
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class MeasurementLogger {

    public final Level verbose = new Level(Log.VERBOSE);
    public final Level error = new Level(Log.ERROR);

    public static final class Level {

        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
