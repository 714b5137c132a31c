/*
 * Each provide() call returns an object chosen by kind: a new Placeholder for 0, a new Auth for 1,
 * and for any other kind a ResourceConfigPair of MEMOIZATION and INSTANCE.
 */
package app.ads4;

final public class SimpleProviderFactory implements Supplier2
{
	public SimpleProviderFactory(int type)
	{
		kind = type;
	}

	@Override
	public final Object provide()
	{
		switch (kind)
		{
			case 0:
				{
				Placeholder placeholder = new Placeholder();

				return placeholder;
			}

			case 1:
				{
				Auth auth = new Auth();

				return auth;
			}

			default:
			{
				StringTable.StringLookup.decodeString("1efO");

				ResourceConfig forMemoization = ResourceConfig.MEMOIZATION;

				ResourceConfig forInstance = ResourceConfig.INSTANCE;

				return new ResourceConfigPair(forMemoization,forInstance);
			}
		}
	}

	public final int kind;
}
