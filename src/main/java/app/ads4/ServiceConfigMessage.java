/*
 * Message type whose dynamicMethod answers requests by numeric code. A single default instance is
 * created and registered with BaseMessage when the class loads.
 */
package app.ads4;

final public class ServiceConfigMessage extends BaseMessage implements MessageAccessor
{
	public ServiceConfigMessage()
	{
		// New instances start with zzf at -1 and zzg at 1000, and the default instance has these
		// values too.
		zzf = -1L;

		zzg = 1000;
	}

	@Override
	public final Object dynamicMethod(int n, BaseMessage message)
	{
		// Codes are shifted down by one: 1 returns byte 1, 3 a MessageInfo over the default
		// instance, 4 a new message, 5 a ConfigurableBase and 6 the default instance; 2 and any
		// other code return null.
		switch (n - 1)
		{
			case 0:
			{
				return (byte) 1;
			}

			case 2:
			{
				Object[] objs = new Object[]
				{
					StringTable.StringLookup.decodeString(""),
					StringTable.StringLookup.decodeString(""),
					StringTable.StringLookup.decodeString(""),
					SuccessCodeChecker.INSTANCE
				};

				MessageInfo constructor = new MessageInfo
				(
					ServiceConfigMessage.DEFAULT_INSTANCE,
					StringTable.StringLookup.decodeString(""),
					objs
				);

				return constructor;
			}

			case 3:
			{
				return new ServiceConfigMessage();
			}

			case 4:
			{
				return new ConfigurableBase();
			}

			case 5:
			{
				return ServiceConfigMessage.DEFAULT_INSTANCE;
			}
		}

		return null;
	}

	private int 	 zze;
	private long 	 zzf;
	private int 	 zzg;

	public static ServiceConfigMessage getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static
	{
		ServiceConfigMessage non = new ServiceConfigMessage();

		DEFAULT_INSTANCE = non;

		BaseMessage.registerDefaultInstance(ServiceConfigMessage.class, non);
	}

	private final static ServiceConfigMessage DEFAULT_INSTANCE;
}
