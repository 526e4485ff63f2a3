package sa;

import java.util.List;

/**
 * List access that answers null for an index outside the list.
 */
public final class k_2 {
    private k_2() {
    }

    public static Object Y(int index, List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
