/*
 * A message type in the BaseMessage framework with an int field and a String field that starts
 * empty. One shared default instance is created and registered at class load. dynamicMethod
 * answers the framework's numbered requests.
 */
package app.ads4;

public final class StringMessage extends BaseMessage implements MessageAccessor {
    private static final StringMessage DEFAULT_INSTANCE;
    private int zze;

    private String zzf = "";

    static {
        StringMessage defaultInstance = new StringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(StringMessage.class, defaultInstance);
    }

    public static StringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.ads4.BaseMessage
    public final Object dynamicMethod(int i, BaseMessage message) {
        // Codes map through i - 1: 1 gives the byte 1, 3 a MessageInfo over the default instance,
        // 4 a new message, 5 a MessageBuilder made with null, and 6 the shared default. 2 or any
        // other code gives null.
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
                return new StringMessage();
            case 4:
                return new MessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
