package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * The item at index, or null when index is outside the list.
     */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static boolean contains(Collection<?> items, Object element) {
        return items.contains(element);
    }

    /**
     * The first item in iteration order, or null when there is none.
     */
    public static <T> T first(Iterable<? extends T> items) {
        Iterator<? extends T> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /**
     * The last item, or null for an empty list.
     */
    public static <T> T last(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * A new list with the items in iteration order; later changes to items don't show in it.
     */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    /**
     * A new set keeping the first-seen order; duplicates collapse.
     */
    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        LinkedHashSet<T> set = new LinkedHashSet<>();
        for (T item : items) {
            set.add(item);
        }
        return set;
    }
}
