package sa;

import java.util.List;

import util.CollectionUtils;

/**
 * List access that answers null for an index outside the list.
 */
public final class k_2 {
    private k_2() {
    }

    public static Object Y(int index, List list) {
        return CollectionUtils.getOrNull(index, list);
    }
}
