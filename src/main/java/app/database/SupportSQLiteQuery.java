/*
 * Pairs SQL text with the arguments that bind writes into a program.
 */
package app.database;

/**
 * A query with its SQL and the arguments it binds onto a program.
 */
public interface SupportSQLiteQuery
{
	
	String getSql();
	
	void bind(SupportSQLiteProgram program);
}
