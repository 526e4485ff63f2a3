package collection;

/**
 * The marker a sparse map leaves in a value slot whose key was removed.
 */
public final class SparseConstants {
    public static final Object deleted = new Object();

    private SparseConstants() {
    }
}
