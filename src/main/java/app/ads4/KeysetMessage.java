/*
 * A protobuf-lite style message with two fields, params and keyData. A single default instance is
 * created and registered in the static block. Parsing and newBuilder both go through that
 * instance, and dispatch answers generic operations by a numeric code. The getters never return
 * null because they fall back to defaults. The static setters write the fields of the given
 * message directly.
 */
package app.ads4;

public final class KeysetMessage extends BaseMessage implements MessageAccessor {
    private static final KeysetMessage DEFAULT_INSTANCE;
    private SignalMessage params;
    private ProtoConfig keyData;
    @Override
    public final Object dispatch(int method, BaseMessage message) {
        // The code is shifted down by one. Method 1 returns the byte 1, and method 3 returns a
        // MessageInfo with two field-name entries. Method 4 creates an empty message, method 5 a
        // builder, and method 6 returns the default instance. Method 2 and any unlisted code
        // return null.
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fields = new Object[]{StringTable.StringLookup.get(""), StringTable.StringLookup.get("")};
                KeysetMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", fields);
            case 3:
                return new KeysetMessage();
            case 4:
                return new KeysetMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
    
    public static KeysetMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * This changes the message in place. The shown code makes no copy, so any holder of the same
     * instance sees the change.
     */
    public static void setParams(KeysetMessage message, SignalMessage params) {
        message.params = params;
    }
    
    public static void setKeyData(KeysetMessage message, ProtoConfig keyData) {
        message.keyData = keyData;
    }
    
    public static KeysetMessage parseFrom(ByteSequence bytes, ParseOption option) throws IoFailure {
        return (KeysetMessage) BaseMessage.parseMessage(DEFAULT_INSTANCE, bytes, option);
    }
    
    public static KeysetMessageBuilder newBuilder() {
        return (KeysetMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    
    public final SignalMessage getParams() {
        // An unset field reads as the default instance, so a caller cannot tell unset from
        // explicitly default.
        return params == null ? SignalMessage.getDefaultInstance() : params;
    }
    
    public final ProtoConfig getKeyData() {
        return keyData == null ? ProtoConfig.getInstance() : keyData;
    }
    
    static {
        // The instance is registered under this class, where parseMessage and createBuilder find
        // their starting prototype.
        KeysetMessage instance = new KeysetMessage();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefault(KeysetMessage.class, instance);
    }
}
