/*
 * Holds a message with one nested info field and two byte-sequence fields, parsed by BaseMessage
 * against the shared default instance. Getters read the fields and put a default in place of a
 * missing nested value. dispatchMethod answers numbered runtime requests with schema data, new
 * instances, a builder or the default.
 */
package app.ads4;

public final class KeysetProto extends BaseMessage implements MessageAccessor {
    // Field names are resolved reflectively by the message schema
    private int zze;
    private ResponseData2 zzf;
    private ByteSequence zzg = ByteSequence.EMPTY;
    /**
     * Field initializers run in order, so zzh gets the empty sequence already stored in zzg and
     * both read empty on a new instance.
     */
    private ByteSequence zzh = zzg;

    public static KeysetProto parseFrom(CodedInput data, ParseOption extensionRegistry)
            throws IoFailure {
        return (KeysetProto) BaseMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public ResponseData2 getKeyInfo() {
        // A null field means the nested value was never set, so callers get ResponseData2's
        // default instead of null.
        return zzf == null ? ResponseData2.defaultValue() : zzf;
    }

    public ByteSequence getKeyData() {
        return zzg;
    }

    public ByteSequence getPrimaryData() {
        return zzh;
    }

    @Override
    public final Object dispatchMethod(
            int method, BaseMessage arg0) {
        // Requests are numbered from 1, so subtracting 1 maps them onto cases 0 to 5; any other
        // number falls to the default and yields null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects =
                        new Object[] {
                                StringDecoder.DebugLog.decodeString(""),
                                StringDecoder.DebugLog.decodeString(""),
                                StringDecoder.DebugLog.decodeString(""),
                                StringDecoder.DebugLog.decodeString(""),
                        };
                String info =
                        StringDecoder.DebugLog.decodeString("");
                return new SchemaInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new KeysetProto();
            case 4:
                return new KeysetProtoBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static KeysetProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final KeysetProto DEFAULT_INSTANCE;

    static {
        // The default instance is assigned and registered once at class load, before parseFrom or
        // getDefaultInstance can use it.
        KeysetProto defaultInstance = new KeysetProto();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(
                KeysetProto.class, defaultInstance);
    }

}
