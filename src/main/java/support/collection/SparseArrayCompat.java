/*
 * Keeps the keys sorted so lookups use binary search and iteration by index runs in key order.
 * Readers that work by position (size, keyAt, valueAt, indexOfValue) run gc first whenever
 * mGarbage is set, so positions count live entries only. put and insert compact before growing
 * when that may free room, and grow both arrays together to idealIntArraySize(mSize + 1).
 */
package support.collection;

/**
 * Map from int keys to objects. Keys in mKeys[0..mSize) stay sorted ascending, and mValues holds
 * the matching value at the same index. Slots holding DELETED count as absent, and gc() packs them
 * out.
 */
public class SparseArrayCompat implements Cloneable
{
	/**
	 * Private marker for a removed slot, always compared by identity.
	 */
	private static final Object DELETED = new Object();
	
	/**
	 * True when DELETED slots may lie within mSize; gc and clear reset it.
	 */
	private boolean mGarbage = false;
	private int[] mKeys;
	private Object[] mValues;
	/**
	 * Used slots, DELETED ones included until gc; capacity is mKeys.length, always the same as
	 * mValues.length.
	 */
	private int mSize;
	
	public SparseArrayCompat() { this(10); }
	
	public SparseArrayCompat(int initialCapacity)
	{
		// A capacity of zero shares the empty arrays, so the first put has to grow them.
		if (initialCapacity == 0)
		{
			mKeys = ContainerHelpers.EMPTY_INTS;
			mValues = ContainerHelpers.EMPTY_OBJECTS;
		}
		else
		{
			// E.g. the default 10 becomes 13 slots.
			initialCapacity = ContainerHelpers.idealIntArraySize(initialCapacity);
			mKeys = new int[initialCapacity];
			mValues = new Object[initialCapacity];
		}
	}
	
	/**
	 * Compacts the arrays by dropping entries marked as deleted.
	 */
	private void gc()
	{
		// i reads every slot and o marks where the next live entry goes, so live entries keep
		// their order and the keys stay sorted.
		int n = mSize;
		int o = 0;
		int[] keys = mKeys;
		Object[] values = mValues;
		
		for (int i = 0; i < n; i++)
		{
			Object val = values[i];
			
			if (val != DELETED)
			{
				if (i != o)
				{
					keys[o] = keys[i];
					values[o] = val;
					// Clears the vacated slot so the array no longer holds a reference to the
					// moved value.
					values[i] = null;
				}
				
				o++;
			}
		}
		
		mGarbage = false;
		// Slots from the new mSize on are past the end and get overwritten as entries are added.
		mSize = o;
	}
	
	/**
	 * Appends the mapping when the key is larger than all existing keys,
	 * otherwise falls back to {@link #insert}.
	 */
	public void put(int key, Object value)
	{
		// E.g. with keys {1, 4}, put(7, v) appends at index 2, while put(3, v) or put(4, v) goes
		// to insert.
		int i = mSize;
		
		// A key larger than the last key can be appended without a search, and sorted order still
		// holds. An equal key goes to insert, which overwrites the value.
		if (i == 0 || key > mKeys[i - 1])
		{
			// Compacts only when the arrays are full, since dropping DELETED slots may make room
			// without growing.
			if (mGarbage && i >= mKeys.length)
				gc();
			
			i = mSize;
			if (i >= mKeys.length)
			{
				// E.g. 13 full slots grow to idealIntArraySize(14) = 29.
				int n = ContainerHelpers.idealIntArraySize(i + 1);
				
				int[] nkeys = new int[n];
				Object[] nvalues = new Object[n];
				
				// The full old length is copied; every slot is in use because the array was full.
				System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
				System.arraycopy(mValues, 0, nvalues, 0, mValues.length);
				
				mKeys = nkeys;
				mValues = nvalues;
			}
			
			// i is mSize after any gc, so the entry lands just after the last entry.
			mKeys[i] = key;
			mValues[i] = value;
			
			mSize = i + 1;
			
			return;
		}
		
		insert(key, value);
	}
	
	/**
	 * Removes all key-value mappings from this SparseArray.
	 */
	public void clear()
	{
		// Only values are nulled, to drop their references; keys stay but lie past mSize, and the
		// capacity is kept.
		int n = mSize;
		Object[] values = mValues;
		
		for (int i = 0; i < n; i++)
			values[i] = null;
		
		mSize = 0;
		mGarbage = false;
	}
	
	@Override
	public SparseArrayCompat clone()
	{
		SparseArrayCompat clone = null;
		try
		{
			// super.clone copies mSize and mGarbage too, so the copy keeps any DELETED markers and
			// compacts on its own.
			clone = (SparseArrayCompat) super.clone();
			// The arrays are copied so the two maps can change independently. The value objects
			// themselves stay shared.
			clone.mKeys = mKeys.clone();
			clone.mValues = mValues.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			// Cannot happen, since the class implements Cloneable.
			throw new AssertionError(cnse);
		}
		return clone;
	}
	
	public Object get(int key)
	{
		// An absent key, a deleted one and a key mapped to null all give null.
		return getOrDefault(key, null);
	}
	
	public Object getOrDefault(int key, Object valueIfKeyNotFound)
	{
		int i = ContainerHelpers.binarySearch(mKeys, mSize, key);
		// A negative search result means the key is absent. A DELETED slot also counts as absent.
		return i < 0 || mValues[i] == DELETED ? valueIfKeyNotFound : mValues[i];
	}
	
	/**
	 * Searches the map for a specific value.
	 *
	 * @param value the value to search for.
	 * @return the index of the value that was found or a negative number if the
	 * value was not found.
	 */
	public int indexOfValue(Object value)
	{
		if (mGarbage)
			gc();
		
		// Values are matched by identity (==), not equals().
		for (int i = 0; i < mSize; i++)
			if (mValues[i] == value)
				return i;
		
		// Reached when no slot matches; a null argument would already have matched a slot holding
		// null.
		return -1;
	}
	
	/**
	 * Gets the key from the specified position in the map.
	 *
	 * @param index the position in the map from which the key should be
	 * retrieved.
	 * @return the key at that position.
	 */
	public int keyAt(int index)
	{
		if (mGarbage)
			gc();
		
		// Only 0..size()-1 is meaningful. Indices past mSize are not rejected here.
		return mKeys[index];
	}
	
	public void insert(int key, Object value)
	{
		int i = ContainerHelpers.binarySearch(mKeys, mSize, key);

		// Found key: the value is replaced, and a key whose slot held DELETED comes back to life
		// this way.
		if (i >= 0)
		{
			mValues[i] = value;
		}
		else
		{
			// Turns the negative search result back into the insertion point.
			i = ~i;
			
			// Reuses a DELETED slot at the insertion point without shifting. Sorted order is kept
			// because the key fits between its neighbours.
			if (i < mSize && mValues[i] == DELETED)
			{
				mKeys[i] = key;
				mValues[i] = value;
				
				return;
			}
			
			if (mGarbage && mSize >= mKeys.length)
			{
				gc();
				
				// Search again because indices may have changed.
				i = ~ContainerHelpers.binarySearch(mKeys, mSize, key);
			}
			
			
			if (mSize >= mKeys.length)
			{
				int n = ContainerHelpers.idealIntArraySize(mSize + 1);
				
				int[] nkeys = new int[n];
				Object[] nvalues = new Object[n];
				
				System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
				System.arraycopy(mValues, 0, nvalues, 0, mValues.length);
				
				mKeys = nkeys;
				mValues = nvalues;
			}
			
			// Shifts the tail right by one to open slot i.
			if (mSize - i != 0)
			{
				// arraycopy copies overlapping ranges as if through a temporary array, so shifting
				// right within the same array keeps every element.
				System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
				System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
			}

			mKeys[i] = key;
			mValues[i] = value;
			
			mSize++;
		}
	}
	
	/**
	 * Returns the number of key-value mappings that this SparseArray currently
	 * stores.
	 */
	public int size()
	{
		if (mGarbage)
			gc();
		
		return mSize;
	}
	
	/**
	 * Given an index in the range {@code 0...size()-1}, returns the value from
	 * the {@code index}th key-value mapping that this SparseArray stores.
	 */
	public Object valueAt(int index)
	{
		if (mGarbage)
			gc();
		
		// Like keyAt, an index past size() is not rejected; within capacity it reads a null or
		// leftover slot.
		return mValues[index];
	}
	
	/**
	 * Returns the string representation of the map
	 * in the form of key-value mappings.
	 */
	@Override
	public String toString()
	{
		// size() runs gc first, so mSize is accurate for the loop below.
		if (size() <= 0)
			return "{}";
		
		// Presizes about 28 chars per entry, so 10 entries reserve 280.
		StringBuilder buffer = new StringBuilder(mSize * 28);
		buffer.append('{');
		
		for (int i = 0; i < mSize; i++)
		{
			if (i > 0)
				buffer.append(", ");
			
			buffer.append(keyAt(i));
			buffer.append('=');
			
			Object value = valueAt(i);
			
			// A map that contains itself would otherwise recurse without end.
			if (value != this)
				buffer.append(value);
			else
				buffer.append("(this Map)");
		}
		
		buffer.append('}');
		
		return buffer.toString();
	}
}
