package sort;

/**
 * An item's int sort key; AlbumComparator kind 7 orders by it, ascending.
 */
public final class SortItemInt {
    public final int value;

    public SortItemInt(int value) {
        this.value = value;
    }
}
