/*
 * Message type with a registered default instance, holding a flags value and one nested settings
 * message, both written through static setters. getSettings falls back to a shared ConfigMessage4
 * when no message is set. dispatch answers BaseMessage operation numbers with new instances, an
 * ItemListBuilder, the default instance or a two-entry field table. parseFrom reads serialized
 * bytes into a new instance.
 */
package app.ads4;

public final class ProtoSettings extends BaseMessage implements MessageAccessor {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private int zze;
    private ConfigMessage4 zzf;

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setFlags(ProtoSettings protoSettings) {
        // Always writes 32, whatever the current value. getFlags returns 0 until this is called.
        protoSettings.zze = 32;
    }

    public static void setSettings(ProtoSettings protoSettings, ConfigMessage4 configMessage4) {
        // Passing null leaves getSettings returning the shared fallback instance.
        protoSettings.zzf = configMessage4;
    }

    @Override
    public final Object dispatch(int methodToInvoke, BaseMessage arg1) {
        // The numbering matches the other message types: 4 maps to case 3, 5 gives a builder, 6
        // the default instance, anything else null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]
                        {StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")};
                ProtoSettings defaultInstance = ProtoSettings.DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoSettings();
            case 4:
                return new ItemListBuilder(0);
            case 5:
                return ProtoSettings.DEFAULT_INSTANCE;
        }
    }

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoSettings parseFrom(ByteSequence byteSequence, ParseOption options)
            throws InvalidProtocolException {
        // Throws InvalidProtocolException when the bytes do not form a valid message.
        return ((ProtoSettings) BaseMessage.parseFromInternal(
                DEFAULT_INSTANCE, byteSequence, options));
    }

    public final int getFlags() {
        return this.zze;
    }

    public final ConfigMessage4 getSettings() {
        ConfigMessage4 settings = this.zzf;
        return settings == null ? ConfigMessage4.getSharedInstance() : settings;
    }

    static {
        ProtoSettings instance = new ProtoSettings();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefaultInstance(ProtoSettings.class, instance);
    }
}
