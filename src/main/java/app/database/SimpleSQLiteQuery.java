/*
 * Holds an SQL string and an optional argument array, and binds them to a SupportSQLiteProgram on
 * request. The instance bind hands its stored array to the static bind. The static bind walks the
 * array and passes each element to bindArg with a 1-based position, and bindArg picks the binding
 * call from the element's Java type.
 */
package app.database;

/**
 * Simple query which binds the given arguments in order, starting at index 1.
 */
public final class SimpleSQLiteQuery implements SupportSQLiteQuery
{
	private final String query;
	private final Object[] bindArgs;
	
	public SimpleSQLiteQuery(String query)
	{
		// A null array means no parameters: the static bind returns at once, so nothing is bound.
		this(query, null);
	}
	
	public SimpleSQLiteQuery(String query, Object[] bindArgs)
	{
		this.query = query;
		this.bindArgs = bindArgs;
	}
	
	/**
	 * Bind the given arguments to the given program
	 *
	 * @param program  The program to bind
	 * @param bindArgs The list of bind args
	 */
	public static void bind(SupportSQLiteProgram program, Object[] bindArgs)
	{
		if (bindArgs == null)
			return;
		
		final int limit = bindArgs.length;
		// Array index i goes to parameter i + 1; for example {"a", 5} binds "a" at 1 and 5 at 2.
		for (int i = 0; i < limit; i++)
			bindArg(program, i + 1, bindArgs[i]);
	}
	
	private static void bindArg(SupportSQLiteProgram program, int position, Object bindArg)
	{
		// Null is tested first because every instanceof check below is false for null.
		if (bindArg == null)
		{
			program.bindNull(position);
			return;
		}
		
		if (bindArg instanceof byte[])
		{
			program.bindBlob(position, (byte[]) bindArg);
		}
		else if (bindArg instanceof Float)
		{
			// Float widens to double here, as Integer, Short and Byte widen to long further down.
			program.bindDouble(position, (Float) bindArg);
		}
		else if (bindArg instanceof Double)
		{
			program.bindDouble(position, (Double) bindArg);
		}
		else if (bindArg instanceof Long)
		{
			program.bindLong(position, (Long) bindArg);
		}
		else if (bindArg instanceof Integer)
		{
			program.bindLong(position, (Integer) bindArg);
		}
		else if (bindArg instanceof Short)
		{
			program.bindLong(position, (Short) bindArg);
		}
		else if (bindArg instanceof Byte)
		{
			program.bindLong(position, (Byte) bindArg);
		}
		else if (bindArg instanceof String)
		{
			program.bindString(position, (String) bindArg);
		}
		else if (bindArg instanceof Boolean)
		{
			boolean bindBool = (Boolean) bindArg;
			// A Boolean is stored as the integer 1 or 0.
			program.bindLong(position, bindBool ? 1 : 0);
		}
		else
		{
			// Any other type, such as a Character, stops binding with this exception, and
			// positions bound before it stay bound.
			throw new IllegalArgumentException("Cannot bind " + bindArg + " at index " + position
					+ " Supported types: null, byte[], float, double, long, int, short, byte," +
					" string");
		}
	}
	
	@Override
	public String getSql()
	{
		return query;
	}
	
	@Override
	public void bind(SupportSQLiteProgram statement)
	{
		bind(statement, bindArgs);
	}
}
