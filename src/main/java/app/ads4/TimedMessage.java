/*
 * Message type with a MessageHeader and several int fields whose dynamicMethod answers requests by
 * numeric code; the static block creates the default instance and registers it with BaseMessage.
 */
package app.ads4;

final public class TimedMessage extends BaseMessage implements MessageAccessor
{
	public TimedMessage()
	{
		// Only zzf gets a non-zero start value, 1000.
		zzf = 1000;
	}

	@Override
	public final Object dynamicMethod(int n, BaseMessage message)
	{
		// Codes are shifted down by one: 1 returns byte 1, 3 a MessageInfo listing
		// TimeoutCodeChecker.INSTANCE, 4 a new message, 5 a RequestHolder built with null and 6
		// the default instance; codes 2 and above 6 return null.
		switch (n - 1)
		{
			case 0:
				return (byte) 1;

			case 2:
				{
				Object[] objs =
				{
					StringTable.StringLookup.decodeString(""),
					StringTable.StringLookup.decodeString(""), TimeoutCodeChecker.INSTANCE,
					StringTable.StringLookup.decodeString(""),
					StringTable.StringLookup.decodeString(""),
					StringTable.StringLookup.decodeString(""),
					StringTable.StringLookup.decodeString("")
				};

				MessageInfo mProtoMessage = new MessageInfo
				(
					TimedMessage.DEFAULT_INSTANCE,
					StringTable.StringLookup.decodeString(""), objs
				);

				return mProtoMessage;
			}

			case 3:
				return new TimedMessage();

			case 4:
				return new RequestHolder((Object) null);

			case 5:
				return TimedMessage.DEFAULT_INSTANCE;
		}

		return null;
	}

	private int zze;
	private MessageHeader zzg;
	private int zzh;
	private int zzi;
	private int zzj;
	private int zzf;

	public static TimedMessage getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static
	{
		TimedMessage non = new TimedMessage();

		DEFAULT_INSTANCE = non;

		BaseMessage.registerDefaultInstance(TimedMessage.class, non);
	}

	private static final TimedMessage DEFAULT_INSTANCE;
}
