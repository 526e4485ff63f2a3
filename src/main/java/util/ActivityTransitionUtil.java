package util;

/**
 * Argument checks: a null argument fails at once with NullPointerException.
 */
public final class ActivityTransitionUtil {
    private ActivityTransitionUtil() {
    }

    public static <T> T checkNotNull(T reference) {
        return java.util.Objects.requireNonNull(reference, "null reference");
    }
}
