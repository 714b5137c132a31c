/*
 * A message with a presence-bit field and three values. Each static setter stores its value and
 * sets its own bit in zze: 1, 2 or 4. dispatch answers the base class's numbered requests with an
 * initialized marker, schema info, a new instance, a builder or the shared default.
 */
package app.ads4;

public final class ProtoBoolMessage extends BaseMessage implements MessageAccessor {
    // Field names are resolved by the message schema at runtime.
    private int zze;
    private boolean zzf;
    private boolean zzg;
    private int zzh;

    /**
     * The single default instance is created and registered with BaseMessage when the class loads,
     * so getDefaultInstance and newBuilder need no setup first.
     */
    private static final ProtoBoolMessage DEFAULT_INSTANCE;
    static {
        ProtoBoolMessage INSTANCE = new ProtoBoolMessage();
        DEFAULT_INSTANCE = INSTANCE;
        BaseMessage.registerDefaultInstance(ProtoBoolMessage.class, INSTANCE);
    }

    public static void setEnabled(ProtoBoolMessage message, boolean enabledParam) {
        // Bits accumulate, so setEnabled followed by setCount leaves zze at 1 | 4 = 5. The bit
        // records that a field was set even when its value is false.
        message.zze |= 1;
        message.zzf = enabledParam;
    }

    public static void setVerified(ProtoBoolMessage message, boolean verifiedParam) {
        message.zze |= 2;
        message.zzg = verifiedParam;
    }

    public static void setCount(ProtoBoolMessage message, int countParam) {
        message.zze |= 4;
        message.zzh = countParam;
    }

    public static ProtoBoolMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int methodToInvoke, BaseMessage arg) {
        // Requests count from 1, so methodToInvoke 1 becomes case 0 and returns 1 as a byte.
        // Request 2, and any value outside 1 to 6, falls to the default and returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // These four entries and the info string form the schema data that MessageInfo
                // pairs with the default instance.
                Object[] objects = new Object[]{StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString("")};
                ProtoBoolMessage defaultInstance = DEFAULT_INSTANCE;
                String info =
                        StringDecoder.DebugLog.decodeString("");
                return new MessageInfo(defaultInstance, info,
                        objects);
            case 3:
                return new ProtoBoolMessage();
            case 4:
                return new ProtoBoolBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoBoolBuilder newBuilder() {
        // The cast assumes newBuilderForType yields a ProtoBoolBuilder, the type that dispatch's
        // builder case creates.
        return (ProtoBoolBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }
}
