/*
 * A message class with a static default instance, a flags field and a byte payload. The static
 * initializer creates the default instance and registers it with BaseMessage. That instance then
 * serves as the prototype for builders, for parsing and for dynamicMethod requests. Static helpers
 * take the target message as an argument and write its fields directly.
 */
package app.ads4;

public final class ProtoMessage5 extends BaseMessage implements MessageAccessor {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private int bitField;
    private ByteSequence payload = ByteSequence.EMPTY;

    static {
        // Runs at class initialization, so the default instance is registered before newBuilder,
        // parseFrom or getDefaultInstance can use it.
        ProtoMessage5 defaultInstance = new ProtoMessage5();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(ProtoMessage5.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int mode, BaseMessage args) {
        // Dispatches on mode. 1 returns the byte 1. 3 returns MessageInfo describing two fields. 4
        // returns a new empty message. 5 returns a new builder. 6 returns the shared default
        // instance. Any other mode returns null.
        switch (mode) {
            case 1:
                return (byte) 1;
            case 3:
                // The two decoded strings name the fields that MessageInfo describes, listed in
                // the order given here.
                Object[] fields = new Object[]{StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("")};
                return new MessageInfo(DEFAULT_INSTANCE, "", fields);
            case 4:
                return new ProtoMessage5();
            case 5:
                return new ThirdSignalBuilder(0);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Builders come from the default instance's newBuilderForType, which is cast to
     * ThirdSignalBuilder.
     */
    public static ThirdSignalBuilder newBuilder() {
        return (ThirdSignalBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static void clearFlags(ProtoMessage5 message) {
        message.bitField = 0;
    }

    /**
     * Stores the Payload reference directly in the ByteSequence field, so Payload must be a
     * ByteSequence type.
     */
    public static void setPayload(ProtoMessage5 message, Payload input) {
        message.payload = input;
    }

    public static ProtoMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses with the default instance as the prototype. Failures surface as IoFailure.
     */
    public static ProtoMessage5 parseFrom(ByteSequence data, ParseOption opts) throws IoFailure {
        return (ProtoMessage5) BaseMessage.parsePartialFrom(DEFAULT_INSTANCE, data, opts);
    }

    public final int getFlags() {
        return bitField;
    }

    public final ByteSequence getPayload() {
        return payload;
    }
}
