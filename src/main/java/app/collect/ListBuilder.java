package app.collect;

import java.util.Arrays;
import java.util.Objects;

/**
 * Collects elements in an array for an immutable list. forceCopy is set once a list has been
 * built over contents, so the next add copies the array instead of changing that list.
 */
public abstract class ListBuilder<E> {
    public Object[] contents;
    public int size;
    public boolean forceCopy;

    protected ListBuilder(int initialCapacity) {
        this.contents = new Object[initialCapacity];
    }

    private void ensureCapacity(int minCapacity) {
        if (minCapacity > ImmutableList.SIZE_CUTOFF) {
            throw new OutOfMemoryError("list too large");
        }
        if (contents.length < minCapacity) {
            int newCapacity = contents.length + (contents.length >> 1) + 1;
            if (newCapacity < minCapacity || newCapacity > ImmutableList.SIZE_CUTOFF) {
                newCapacity = Math.max(minCapacity, Math.min(newCapacity, ImmutableList.SIZE_CUTOFF));
            }
            contents = Arrays.copyOf(contents, newCapacity);
            forceCopy = false;
        } else if (forceCopy) {
            contents = contents.clone();
            forceCopy = false;
        }
    }

    public ListBuilder<E> add(E element) {
        Objects.requireNonNull(element);
        ensureCapacity(size + 1);
        contents[size++] = element;
        return this;
    }

    public ListBuilder<E> addAll(Iterable<? extends E> elements) {
        for (E element : elements) {
            add(element);
        }
        return this;
    }
}
