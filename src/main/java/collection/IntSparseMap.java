package collection;

/**
 * Int keys to values, keys kept sorted in the first count slots of keys so they can be
 * binary-searched; a removed entry keeps its key and holds SparseConstants.deleted.
 */
public final class IntSparseMap {
    public int[] keys = new int[0];
    public Object[] values = new Object[0];
    public int count;
}
