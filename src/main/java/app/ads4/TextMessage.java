/*
 * Message type with two string fields and a nested TextPayload, whose dynamicMethod answers
 * requests by numeric code; its default instance is built and registered with BaseMessage during
 * class loading.
 */
package app.ads4;

final public class TextMessage extends BaseMessage implements MessageAccessor
{
	public TextMessage()
	{
		// Both string fields start as empty strings, so a new message never holds null in them.
		zzh = "";

		zzi = "";
	}

	@Override
	public final Object dynamicMethod(int n, BaseMessage message)
	{
		// Codes are shifted down by one: 1 returns byte 1, 3 a MessageInfo whose objects include
		// ValidStatusChecker.INSTANCE, 4 a new message, 5 a DefaultEventHandler and 6 the default
		// instance; everything else returns null.
		switch (n - 1)
		{
			case 0:
				return (byte) 1;

			case 2:
				{
				Object[] objs = new Object[]
				{
					StringTable.StringLookup.decodeString(""),
					StringTable.StringLookup.decodeString(""),
					ValidStatusChecker.INSTANCE,
					StringTable.StringLookup.decodeString(""),
					StringTable.StringLookup.decodeString(""),
					StringTable.StringLookup.decodeString("")
				};

				MessageInfo constructor = new MessageInfo
				(
					TextMessage.DEFAULT_INSTANCE,
					StringTable.StringLookup.decodeString(""),
					objs
				);

				return constructor;
			}

			case 3:
				return new TextMessage();

			case 4:
				return new DefaultEventHandler();

			case 5:
				return TextMessage.DEFAULT_INSTANCE;
		}

		return null;
	}

	private int zze;
	private int zzf;
	private TextPayload zzg;
	private String zzh;
	private String zzi;

	public static TextMessage getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static
	{
		TextMessage non = new TextMessage();

		DEFAULT_INSTANCE = non;

		BaseMessage.registerDefaultInstance(TextMessage.class, non);
	}

	private static final TextMessage DEFAULT_INSTANCE;
}
