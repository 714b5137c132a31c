/*
 * Message type holding a timestamp, a name and a byte payload, with presence bits recording which
 * fields are set. The name and payload start as an empty string and ByteSequence.EMPTY rather than
 * null. A single default instance is created and registered in the static block and is returned by
 * both static getters and by dispatch.
 */
package app.ads4;

public final class SettingsMessage extends BaseMessage implements MessageAccessor {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int presenceBits;
    private long timestamp_;
    private String name_ = "";
    private ByteSequence payload_ = ByteSequence.EMPTY;

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i, BaseMessage BaseMessage) {
        // Same layout as i - 1: i of 1 gives byte 1, 3 the schema with four entries, 4 a new
        // instance, 5 a new ConfigDefaults, 6 the default instance; anything else gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, StringDecoder.DebugLog.decodeString(""), new Object[]{StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")});
            case 3:
                return new SettingsMessage();
            case 4:
                return new ConfigDefaults();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final boolean hasTimestamp() {
        // Bit 0 tracks the timestamp; while it is clear on the default instance, getTimestamp
        // returns 0.
        return (this.presenceBits & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    static {
        SettingsMessage j = new SettingsMessage();
        DEFAULT_INSTANCE = j;
        BaseMessage.registerDefaultInstance(SettingsMessage.class, j);
    }
}
