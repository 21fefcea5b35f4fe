package app.database;

import java.io.Closeable;

/**
 * Base interface for compiled statements such as {@link SupportSQLiteStatement};
 * it defines the binding operations that {@link SupportSQLiteQuery} queries use.
 */
public interface SupportSQLiteProgram extends Closeable
{
	
	/**
	 * Indices are 1-based, as for bindNull and bindString.
	 */
	void bindBlob(int index, byte[] value);
	
	/**
	 * Float arguments arrive here already widened to double.
	 */
	void bindDouble(int index, double value);
	
	void bindLong(int index, long value);
	
	/**
	 * Bind a {@code NULL} value to this statement.
	 *
	 * @param index The 1-based index to the parameter to bind null to
	 */
	void bindNull(int index);
	
	/**
	 * Bind a {@code String} value to this statement.
	 *
	 * @param index The 1-based index to the parameter to bind the value to
	 * @param value The value to bind
	 */
	void bindString(int index, String value);
}
