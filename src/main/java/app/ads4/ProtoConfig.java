/*
 * Message type with one shared default instance, created and registered with BaseMessage when the
 * class loads. Static setters write the private fields directly. getConfig falls back to a shared
 * ConfigMessageB when no nested message is set, so it never returns null. dispatch answers
 * requests from the BaseMessage framework by operation number: creating instances and builders,
 * returning the default, or describing the fields.
 */
package app.ads4;

public final class ProtoConfig extends BaseMessage implements MessageAccessor {
    private static final ProtoConfig DEFAULT_INSTANCE;
    private int zzf;
    private ConfigMessageB zze;
    private int zzg;

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * No null check: passing null makes getConfig fall back to the shared instance again.
     */
    public static void setConfig(ProtoConfig protoConfig, ConfigMessageB configMessageB) {
        protoConfig.zze = configMessageB;
    }

    @Override
    public final Object dispatch(int methodToInvoke, BaseMessage arg1) {
        // The operation number is shifted down by one. For example, 4 reaches case 3 and returns a
        // new ProtoConfig, 6 returns the default instance, and 2 or an unknown value returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{
                        StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString("")};
                ProtoConfig defaultInstance = ProtoConfig.DEFAULT_INSTANCE;
                // The field table holds three entries and is paired with the default instance for
                // BaseMessage to use.
                return new MessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(0);
            case 5:
                return ProtoConfig.DEFAULT_INSTANCE;
        }
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(ProtoConfig protoConfig, int v) {
        protoConfig.zzf = v;
    }

    public static ProtoConfig getInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parsing starts from the registered default instance and throws InvalidProtocolException when
     * the bytes cannot be parsed.
     */
    public static ProtoConfig parseFrom(ByteSequence byteSequence, ParseOption options)
            throws InvalidProtocolException {
        return ((ProtoConfig) BaseMessage.parseFromInternal(
                DEFAULT_INSTANCE, byteSequence, options));
    }

    public final ConfigMessageB getConfig() {
        ConfigMessageB config = this.zze;
        return config == null ? ConfigMessageB.getSharedInstance() : config;
    }

    public final int getVersion() {
        return this.zzf;
    }

    static {
        // The default instance must be registered before anything calls newBuilder or parseFrom,
        // which both read DEFAULT_INSTANCE.
        ProtoConfig instance = new ProtoConfig();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefaultInstance(ProtoConfig.class, instance);
    }
}
