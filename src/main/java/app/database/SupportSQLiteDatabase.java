package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

/**
 * Database abstraction that is released through close().
 */
public interface SupportSQLiteDatabase extends Closeable
{
	
	SupportSQLiteStatement compileStatement(String sql);
	
	/**
	 * beginTransaction pairs with endTransaction. setTransactionSuccessful is called between the
	 * two.
	 */
	void beginTransaction();
	
	void endTransaction();
	
	void setTransactionSuccessful();
	
	void execSQL(String sql);
	
	
	Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);
	
	Cursor query(String query);
	
	/**
	 * bindArgs fill the statement's placeholders in order.
	 */
	void execSQL(String sql, Object[] bindArgs);
	
	/**
	 * Query the given query, returning a {@link Cursor} over the result set.
	 *
	 * @param query The Query to execute.
	 */
	Cursor query(SupportSQLiteQuery query);
	String getPath();
	boolean isOpen();
	boolean isDbLockedByCurrentThread();
	List getAttachedDbs();
}
