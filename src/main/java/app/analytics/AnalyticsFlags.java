package app.analytics;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The checks an event passes before EventForwarder hands it to measurement: origins and event
 * names that only the measurement itself may use are refused, as are the parameters it adds.
 */
public final class AnalyticsFlags {
    private static final Set<String> RESERVED_ORIGINS = new HashSet<>(Arrays.asList("auto", "app", "am"));
    private static final Set<String> RESERVED_NAMES = new HashSet<>(Arrays.asList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd"));
    private static final Set<String> RESERVED_PARAMS = new HashSet<>(Arrays.asList("_r", "_dbg"));
    private static final Set<String> CAMPAIGN_ORIGINS = new HashSet<>(Arrays.asList("fcm", "fdl", "fiam"));

    private AnalyticsFlags() {
    }

    public static boolean isValidOrigin(String origin) {
        return origin != null && !RESERVED_ORIGINS.contains(origin);
    }

    public static boolean isValidName(Bundle params, String name) {
        if (name == null || RESERVED_NAMES.contains(name)) {
            return false;
        }
        if (params != null) {
            for (String param : RESERVED_PARAMS) {
                if (params.containsKey(param)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A campaign event ("_cmp") is only taken from the messaging and link origins.
     */
    public static boolean isValidEvent(String origin, String name, Bundle params) {
        if (!"_cmp".equals(name)) {
            return true;
        }
        return CAMPAIGN_ORIGINS.contains(origin);
    }
}
