/*
 * Message with three optional fields whose presence is tracked in bitField: bit 1 for enabled, 2
 * for config and 4 for extra. dispatch answers BaseMessage's numbered requests with the
 * initialization status, schema info, a new instance, a new builder or the default instance. The
 * static block registers the default instance so the base class can look it up.
 */
package app.ads4;

public final class MessageProto extends BaseMessage implements MessageAccessor {
    private static final MessageProto DEFAULT_INSTANCE = new MessageProto();
    private int bitField;
    private ConfigMessage config;
    private int enabled;
    private ProtoBoolMessage extra;

    static {
        BaseMessage.registerDefault(MessageProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int methodToInvoke, BaseMessage arg) {
        // Codes are shifted down by one: 1 returns 1 (initialized), 3 schema info, 4 a new
        // message, 5 a builder, 6 the default; 2 and any other code return null.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[]{StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), FieldValueVerifier.INSTANCE, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("")};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, StringTable.StringLookup.decodeString(""), objects);
            case 3:
                return new MessageProto();
            case 4:
                return new MessageProtoBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static MessageProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageProtoBuilder newBuilder() {
        return (MessageProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setConfig(MessageProto message, ConfigMessage config) {
        // getClass() throws NullPointerException on a null config, so setConfig rejects null while
        // setExtra accepts it.
        config.getClass();
        message.config = config;
        message.bitField |= 2;
    }

    public static void setExtra(MessageProto message, ProtoBoolMessage extra) {
        message.extra = extra;
        message.bitField |= 4;
    }

    public static void setEnabled(MessageProto message) {
        // enabled is always set to 1, and bit 1 marks it present.
        message.enabled = 1;
        message.bitField |= 1;
    }
}
