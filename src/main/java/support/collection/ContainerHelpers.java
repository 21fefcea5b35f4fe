/*
 * Helpers for SparseArrayCompat: shared empty arrays for zero capacity, a capacity rounder and a
 * binary search over a sorted prefix.
 */
package support.collection;

/**
 * Array helpers for the sparse containers.
 */
class ContainerHelpers
{
	static final int[] EMPTY_INTS = new int[0];
	static final Object[] EMPTY_OBJECTS = new Object[0];
	
	/**
	 * Returns a capacity of at least need ints whose array, with the 12 bytes of its header,
	 * fills a power-of-two allocation.
	 */
	static int idealIntArraySize(int need)
	{
		for (int bits = 4; bits < 32; bits++)
		{
			// E.g. need 10 asks for 40 bytes: 4 and 20 are too small, 52 (bits 6) fits, so the
			// result is 13.
			int bytes = (1 << bits) - 12;
			
			if (need * 4 <= bytes)
				return bytes / 4;
		}
		
		return need;
	}
	
	/**
	 * Searches the first size entries of the ascending array for key. Returns its index, or,
	 * when it is absent, the bitwise complement of the index at which it would be inserted.
	 */
	static int binarySearch(int[] array, int size, int key)
	{
		int lo = 0;
		int hi = size - 1;
		
		while (lo <= hi)
		{
			// The unsigned shift keeps the midpoint right even when lo + hi passes
			// Integer.MAX_VALUE.
			int mid = (lo + hi) >>> 1;
			int value = array[mid];
			
			if (value < key)
				lo = mid + 1;
			else if (value > key)
				hi = mid - 1;
			else
				return mid;
		}
		
		// E.g. {2, 5, 9}, key 6: lo ends at 2, so the result is ~2 = -3.
		return ~lo;
	}
}
