/*
 * Protobuf-lite style message holding a bitField, a ConfigValue, an ExtrasMessage and a timeout.
 * The static block registers one shared default instance. dispatchMethod answers numbered
 * requests: 1 returns 1, 3 a proto3 MessageInfo built on the default, 4 a new message, 5 a
 * ConfigurableBase builder, 6 the default, and any other code null.
 */
package app.ads4;

public final class GeneratedConfigMessage extends BaseMessage implements MessageAccessor {
    private static final GeneratedConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private ConfigValue configValue;
    private ExtrasMessage extras;
    /**
     * Every new instance, the default included, starts at 1000 rather than 0.
     */
    private int timeoutMillis = 1000;

    static {
        GeneratedConfigMessage defaultInstance = new GeneratedConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(GeneratedConfigMessage.class, defaultInstance);
    }

    public static GeneratedConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.ads4.BaseMessage
    public final Object dispatchMethod(int i, BaseMessage baseMessage) {
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objArr = new Object[5];
                objArr[0] = StringTable.StringLookup.decodeString("");
                objArr[1] = StringTable.StringLookup.decodeString("");
                objArr[2] = ProtoSyntax.PROTO3;
                objArr[3] = StringTable.StringLookup.decodeString("");
                objArr[4] = StringTable.StringLookup.decodeString("");
                String decodeString = StringTable.StringLookup.decodeString("");
                return new MessageInfo(DEFAULT_INSTANCE, decodeString, objArr);
            case 4:
                return new GeneratedConfigMessage();
            case 5:
                return new ConfigurableBase(0);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
