package app.ads4;

/**
 * Exception that passes its message to ParserException, along with a null second argument and the
 * fixed values false and 1.
 */
public final class SqlQuery extends ParserException {

	public SqlQuery(String str) {
		super(str, null, false, 1);
	}
}
