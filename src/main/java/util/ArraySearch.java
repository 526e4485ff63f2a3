package util;

/**
 * Binary search over the first count entries of a sorted int array.
 */
public final class ArraySearch {
    private ArraySearch() {
    }

    /**
     * The index of key, or, when absent, the bitwise complement of the index it would be
     * inserted at (always negative).
     */
    public static int indexOf(int count, int key, int[] keys) {
        int lo = 0;
        int hi = count - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = keys[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
