package app.collect;

/**
 * An immutable list over an array it owns; EMPTY is the one with no elements.
 */
public final class EmptyImmutableList<E> extends ImmutableList<E> {
    public static final EmptyImmutableList<Object> EMPTY = new EmptyImmutableList<>(new Object[0]);

    private final Object[] array;

    EmptyImmutableList(Object[] array) {
        this.array = array;
    }

    @Override
    public E get(int index) {
        return (E) array[index];
    }

    @Override
    public int size() {
        return array.length;
    }
}
