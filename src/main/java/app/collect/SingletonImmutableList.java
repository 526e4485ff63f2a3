/*
 * Holds exactly one element as an immutable list. The element is checked for null when the list is
 * built, so get never returns null, and any index but 0 throws.
 */
package app.collect;

import java.util.Objects;

/**
 * An immutable list of exactly one non-null element.
 */
public final class SingletonImmutableList<E> extends ImmutableList<E> {
    private final E element;

    public SingletonImmutableList(E element) {
        this.element = Objects.requireNonNull(element);
    }

    @Override
    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: 1");
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }
}
