/*
 * Message type with two optional fields, a boolean and an int, whose presence is tracked by bits
 * in bitField0_. The static initializer creates a shared default instance and registers it with
 * BaseMessage before any use, and newBuilder derives builders from that instance.
 */
package app.ads4;

public final class ConfigMessage3 extends BaseMessage implements MessageAccessor {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private boolean flag_ = false;
    private int bitField0_;
    private int count_ = 0;

    static {
        ConfigMessage3 defaultInstance = new ConfigMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFlag(ConfigMessage3 configMessage3, boolean z) {
        // Bit 1 marks flag_ as set and bit 2 marks count_; after setFlag and setCount, bitField0_
        // is 3.
        configMessage3.bitField0_ |= 1;
        configMessage3.flag_ = z;
    }

    public static void setCount(ConfigMessage3 configMessage3, int i) {
        configMessage3.bitField0_ |= 2;
        configMessage3.count_ = i;
    }

    public static DefaultSettings3 newBuilder() {
        return (DefaultSettings3) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean getFlag() {
        return flag_;
    }

    @Override
    public final Object dynamicMethod(int i, BaseMessage obj) {
        // The selector is shifted by one: 1 returns byte 1, 3 a MessageInfo over looked-up
        // strings, 4 a new empty message, 5 a new builder, 6 the default instance; 2 and any other
        // value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, StringTable.StringLookup.decodeString(""), new Object[]{StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("")});
            case 3:
                return new ConfigMessage3();
            case 4:
                return new DefaultSettings3(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
