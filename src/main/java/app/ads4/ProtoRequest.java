/*
 * Message type with a registered default instance, holding a kind, name, level and hash code that
 * are written only through static setters. The setters check or convert their input on the way in:
 * setKind rejects 1 and stores kinds offset by two, and setName rejects null. dispatch serves the
 * BaseMessage framework by operation number, the same way the other message types here do.
 */
package app.ads4;

public final class ProtoRequest extends BaseMessage implements MessageAccessor {
    private static final ProtoRequest DEFAULT_INSTANCE;
    private int zzf;
    private String zze = "";
    private int zzg;
    private int zzh;

    public static void setKind(ProtoRequest protoRequest, int v) {
        // Kind 1 is rejected. Other values are stored minus two, so 2 becomes 0 and 3 becomes 1.
        if (v == 1) {
            throw new IllegalArgumentException(StringDecoder.DebugLog.decodeString(""));
        }
        protoRequest.zzf = v - 2;
    }

    @Override
    public final Object dispatch(int methodToInvoke, BaseMessage arg1) {
        // The operation number is shifted by one. For example, 5 returns a new builder, 6 the
        // default instance, and unknown values return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")};
                ProtoRequest defaultInstance = ProtoRequest.DEFAULT_INSTANCE;
                String decoded = StringDecoder.DebugLog.decodeString("");
                // The four-entry field table is paired with a decoded info string here, unlike the
                // empty info string used in the other message types.
                return new MessageInfo(defaultInstance, decoded, objects);
            case 3:
                return new ProtoRequest();
            case 4:
                return new ProtoRequestBuilder(0);
            case 5:
                return ProtoRequest.DEFAULT_INSTANCE;
        }
    }

    public static ProtoRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setName(ProtoRequest protoRequest, String name) {
        // getClass throws NullPointerException for a null name, so the field never holds null.
        name.getClass();
        protoRequest.zze = name;
    }

    public static void setHash(ProtoRequest protoRequest, HashType hashType) {
        // The hash is stored as the enum's numeric value, not as the enum itself.
        protoRequest.zzh = hashType.getValue();
    }

    public static ProtoRequestBuilder newBuilder() {
        return (ProtoRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setLevel(ProtoRequest protoRequest, int v) {
        protoRequest.zzg = v;
    }

    static {
        ProtoRequest instance = new ProtoRequest();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefaultInstance(ProtoRequest.class, instance);
    }
}
