/*
 * Atom holding a single string, with a fixed type identifier shared by every instance.
 */
package app.ads4;

public final class TypedStringValue implements Atom
{
	public final String value;

	public TypedStringValue(String value)
	{
		this.value = value;
	}

	@Override
	public final int getTypeId()
	{
		return 1852994675;
	}
}
