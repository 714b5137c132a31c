/*
 * A message with three int values and a presence-bit field. setVersion, setSize and setCount store
 * their value and set bit 1, 2 or 4 in zze. dispatch maps the base class's numbered requests to an
 * initialized marker, schema info, a new instance, a builder or the shared default.
 */
package app.ads4;

public final class ProtoIntMessage extends BaseMessage implements MessageAccessor {
    // Field names are resolved by the message schema at runtime.
    private int zze;
    private int zzf;
    private int zzg;
    private int zzh;

    /**
     * Created and registered with BaseMessage in the static block, so the default exists before
     * any setter, builder or dispatch call.
     */
    private static final ProtoIntMessage DEFAULT_INSTANCE;
    static {
        ProtoIntMessage INSTANCE = new ProtoIntMessage();
        DEFAULT_INSTANCE = INSTANCE;
        BaseMessage.registerDefaultInstance(ProtoIntMessage.class, INSTANCE);
    }

    public static void setVersion(ProtoIntMessage message, int versionParam) {
        // Setting version to 0 still sets bit 1, so zze distinguishes an explicit zero from a
        // field never set. setVersion then setSize gives 1 | 2 = 3.
        message.zze |= 1;
        message.zzf = versionParam;
    }

    public static void setSize(ProtoIntMessage message, int sizeParam) {
        message.zze |= 2;
        message.zzg = sizeParam;
    }

    public static void setCount(ProtoIntMessage message, int countParam) {
        message.zze |= 4;
        message.zzh = countParam;
    }

    public static ProtoIntMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int methodToInvoke, BaseMessage arg) {
        // Shifted by one, so methodToInvoke 4 reaches case 3 and returns a fresh message, and 5
        // reaches case 4 and returns a new builder. Request 2 and out-of-range values return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString("")};
                ProtoIntMessage defaultInstance = DEFAULT_INSTANCE;
                String info =
                        StringDecoder.DebugLog.decodeString("");
                return new MessageInfo(defaultInstance, info,
                        objects);
            case 3:
                return new ProtoIntMessage();
            case 4:
                return new ProtoIntBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoIntBuilder newBuilder() {
        // Depends on newBuilderForType producing a ProtoIntBuilder, matching what dispatch returns
        // for its builder case.
        return (ProtoIntBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }
}
