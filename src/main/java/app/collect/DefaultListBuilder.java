package app.collect;

/**
 * A ListBuilder that starts with room for four elements.
 */
public final class DefaultListBuilder<E> extends ListBuilder<E> {
    public DefaultListBuilder() {
        super(4);
    }
}
