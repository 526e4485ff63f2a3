package app.solver;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder builder(String start) {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        return sb;
    }
}
