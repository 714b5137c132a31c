/*
 * Message type with an integer count and a boolean flag, each marked by its own presence bit when
 * set. A single default instance is built and registered in the static block, and
 * getDefaultInstance, getInstance, newBuilder and dispatch all start from it. The static setters
 * write a field on the given instance and mark its bit.
 */
package app.ads4;

public final class ConfigMessage extends BaseMessage implements MessageAccessor {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int count_;
    private boolean flag_;
    private int presenceBits;

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFlag(ConfigMessage j, boolean flag) {
        // Bit 0 records that the flag was set, even when it is set to false, so presence and value
        // are kept apart.
        j.presenceBits |= 1;
        j.flag_ = flag;
    }

    @Override
    public final Object dispatch(int i, BaseMessage BaseMessage) {
        // The switch is on i - 1: i of 1 gives the byte 1, 3 the MessageInfo schema with three
        // entries, 4 a new empty instance, 5 a new builder, 6 the default instance; i of 2 and any
        // other value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, StringDecoder.DebugLog.decodeString(""), new Object[]{StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ConfigMessage j = new ConfigMessage();
        DEFAULT_INSTANCE = j;
        BaseMessage.registerDefaultInstance(ConfigMessage.class, j);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCount(ConfigMessage j, int count) {
        // Bit 1 (value 2) marks count as present, separate from the flag's bit 0, so both can be
        // set together as 3.
        j.presenceBits |= 2;
        j.count_ = count;
    }
}
