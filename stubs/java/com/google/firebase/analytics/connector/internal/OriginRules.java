// Stand-in for the Firebase analytics connector's rules (the SDK can't be had here): which origins may log, and which user properties an origin may set.
package com.google.firebase.analytics.connector.internal;

import java.util.Arrays;
import java.util.List;

public final class OriginRules {

    /** The origins of analytics itself, which no other part may log under. */
    private static final List<String> RESERVED_ORIGINS = Arrays.asList("auto", "app", "am");

    private OriginRules() {
    }

    public static boolean isAllowedOrigin(String origin) {
        return !RESERVED_ORIGINS.contains(origin);
    }

    /** Campaign properties belong to the origins that run campaigns; other properties are open. */
    public static boolean isAllowedUserProperty(String origin, String name) {
        if ("_ce1".equals(name) || "_ce2".equals(name)) {
            return "fcm".equals(origin) || "frc".equals(origin);
        }
        if ("_ln".equals(name)) {
            return "fcm".equals(origin) || "fiam".equals(origin);
        }
        return true;
    }
}
