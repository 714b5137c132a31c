/*
 * A message type with a single default instance, created and registered with BaseMessage when the
 * class initializes. dispatch maps an operation number to a result: 1 gives byte 1, 3 a
 * MessageLayout built on the default instance, 4 a new ProtoMessage, 5 a new AdRequestBuilder and
 * 6 the default instance. Any other number, including 2, gives null.
 */
package app.ads4;

public final class ProtoMessage extends BaseMessage implements MessageAccessor {
    private static final ProtoMessage defaultInstance;
    private int bitField0;
    private long cachedValue = -1;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        defaultInstance = protoMessage;
        // Registration happens in the static block, so getDefaultInstance never returns null once
        // the class is loaded.
        BaseMessage.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    @Override // app.ads4.BaseMessage
    public final Object dispatch(int i, BaseMessage baseMessage) {
        // The switch works on i - 1, so case 0 handles operation 1 and case 5 handles operation 6.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(defaultInstance, StringTable.StringLookup.decodeString(""), new Object[]{StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("")});
            case 3:
                return new ProtoMessage();
            case 4:
                return new AdRequestBuilder();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }
}
