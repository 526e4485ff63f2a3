package collection;

import androidx.collection.LongSparseArray;

/**
 * Values by long key.
 */
public final class KeyedStore extends LongSparseArray<Object> {
}
