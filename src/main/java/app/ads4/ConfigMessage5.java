/*
 * A message type in the BaseMessage framework with an int field and a ByteSequence field. One
 * shared default instance is created and registered when the class loads. dynamicMethod answers
 * the framework's numbered requests about this type.
 */
package app.ads4;

public final class ConfigMessage5 extends BaseMessage implements MessageAccessor {
    private static final ConfigMessage5 DEFAULT_INSTANCE;
    private int zze;

    /**
     * Starts as the empty ByteSequence rather than null.
     */
    private ByteSequence zzf = ByteSequence.EMPTY;

    static {
        ConfigMessage5 defaultInstance = new ConfigMessage5();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(ConfigMessage5.class, defaultInstance);
    }

    public static ConfigMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.ads4.BaseMessage
    public final Object dynamicMethod(int i, BaseMessage message) {
        // The code is shifted down by one: 1 returns the byte 1, and 3 a MessageInfo built over
        // the default instance. 4 returns a new empty message, 5 a new ProtoStub and 6 the shared
        // default. 2 or any other code returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2: {
                Object[] objects = {StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("")};
                return new MessageInfo(DEFAULT_INSTANCE, StringTable.StringLookup.decodeString(""), objects);
            }
            case 3:
                return new ConfigMessage5();
            case 4:
                return new ProtoStub(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
