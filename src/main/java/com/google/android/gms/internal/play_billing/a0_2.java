package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

import events.EventLogger;
import logging.LoggerRegistry;

public final class a0_2 {
    /**
     * Writes the analytics event to the debug log; sending it to Firebase is left to the caller.
     */
    public static void s(Bundle params, String name) {
        EventLogger.logEvent(name, params, LoggerRegistry.logger);
    }

    /**
     * prefix followed by value.
     */
    public static String l(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * prefix followed by value.
     */
    public static String n(String prefix, int value) {
        return prefix + value;
    }

    /**
     * prefix followed by value.
     */
    public static String o(String prefix, Object value) {
        return prefix + value;
    }
}
