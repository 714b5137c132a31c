/*
 * Protobuf-lite style message with an int field, a string field and two byte fields, where zze
 * holds presence bits: initIntField sets bit 1, initStringField sets bit 2 and setBytesField sets
 * bit 4. dynamicMethod answers the runtime by method number with an initialized flag, a schema
 * descriptor, a fresh instance, a builder or the default instance. The static block registers the
 * default instance when the class loads.
 */
package app.ads4;

public final class ProtoConfig2 extends BaseMessage implements MessageAccessor {
    /**
     * Returned by getDefaultInstance and used by newBuilder to create builders.
     */
    private static final ProtoConfig2 DEFAULT_INSTANCE = new ProtoConfig2();
    // Field names are resolved reflectively by the message schema.
    private int zze;
    private int zzf;
    private String zzg = "";
    private ByteSequence zzh;
    /**
     * The chained assignment starts both zzh and zzi at ByteSequence.EMPTY.
     */
    private ByteSequence zzi = zzh = ByteSequence.EMPTY;

    static {
        BaseMessage.registerDefaultInstance(ProtoConfig2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, BaseMessage other) {
        // Worked cases: method 1 gives index 0 and returns byte 1; 3 returns the MessageInfo; 4 a
        // new message; 5 a builder; 6 the default instance; 2 and any other number return null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoConfig2Builder(0);
                }
                return new ProtoConfig2();
            }
            Object[] objects = {StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), ConfigEnumVerifier.INSTANCE,
                    StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString("")};
            ProtoConfig2 defaultInstance = DEFAULT_INSTANCE;
            String info = StringTable.StringLookup.decodeString("");
            return new MessageInfo(defaultInstance, info, objects);
        }
        return (byte) 1;
    }

    public static ProtoConfig2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void initStringField(ProtoConfig2 message) {
        message.zze |= 2;
        message.zzg = StringTable.StringLookup.decodeString("");
    }

    public static void setBytesField(ProtoConfig2 message, ByteSequence bytes) {
        // getClass() dereferences bytes, so a null argument throws NullPointerException before the
        // message is changed.
        bytes.getClass();
        message.zze |= 4;
        message.zzh = bytes;
    }

    public static ProtoConfig2Builder newBuilder() {
        return (ProtoConfig2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void initIntField(ProtoConfig2 message) {
        message.zzf = 1;
        // The OR keeps presence bits set by the other setters, for example 6 becomes 7.
        message.zze = 1 | message.zze;
    }
}
