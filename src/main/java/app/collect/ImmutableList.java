package app.collect;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

/**
 * A list that can't be changed once built; the mutators of AbstractList throw.
 */
public abstract class ImmutableList<E> extends AbstractList<E> implements RandomAccess {
    /**
     * The largest capacity a ListBuilder's array grows to.
     */
    public static final int SIZE_CUTOFF = Integer.MAX_VALUE - 8;

    /**
     * The first size elements of contents, copied, as an immutable list; a null element throws.
     */
    public static <E> ImmutableList<E> construct(int size, Object[] contents) {
        if (size == 0) {
            return (ImmutableList<E>) EmptyImmutableList.EMPTY;
        }
        Object[] array = Arrays.copyOf(contents, size);
        for (int i = 0; i < size; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return new EmptyImmutableList<>(array);
    }
}
