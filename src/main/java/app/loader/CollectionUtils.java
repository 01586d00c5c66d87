/*
 * Static helpers for array-backed collections: shared empty arrays, a sizing rule for int arrays,
 * null-tolerant equality, and a binary search over the first size elements of a sorted int array.
 */
package app.loader;

final class CollectionUtils {
    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    public static int idealIntArraySize(int i) {
        // Scales to bytes at 4 per int and rounds up to the smallest 2^n - 12 that fits, for n
        // from 4 to 31, then converts back. For example, i=5 gives 20 bytes, which fits 32-12 and
        // returns 5; i=6 gives 24 bytes, which rounds to 52 and returns 13.
        int size = i << 2;
        for (int shift = 4; shift < 32; shift++) {
            if (size <= (1 << shift) - 12) {
                size = (1 << shift) - 12;
                break;
            }
        }
        return size / 4;
    }

    public static boolean equal(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value)
                lo = mid + 1;
            else if (midVal <= value)
                return mid;
            else
                hi = mid - 1;
        }
        // When the value is absent, this returns the complement of the insertion point, which is
        // always negative. For example, searching 5 in {1,3,7} ends with lo=2 and returns -3.
        return ~lo;
    }
}
