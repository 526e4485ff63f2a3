package sort;

/**
 * An item's long sort key; AlbumComparator kind 8 orders by it, ascending.
 */
public final class SortItemLong {
    public final long value;

    public SortItemLong(long value) {
        this.value = value;
    }
}
