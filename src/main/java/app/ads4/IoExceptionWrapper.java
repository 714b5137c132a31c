/*
 * Lets an IOException travel as a NoConnectionError, with the IOException kept as the cause.
 */
package app.ads4;

import java.io.IOException;

public final class IoExceptionWrapper extends NoConnectionError
{
	public IoExceptionWrapper(IOException cause)
	{
		super(cause);
	}
}
