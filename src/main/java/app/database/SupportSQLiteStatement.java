package app.database;

/**
 * Definition of a compiled sqlite statement.
 */
public interface SupportSQLiteStatement extends SupportSQLiteProgram
{
	
	/**
	 * Arguments are bound first through the inherited 1-based bind methods.
	 */
	int executeUpdateDelete();
	
	long executeInsert();
	
	long simpleQueryForLong();
}
