/*
 * Protobuf-lite style message that holds an int presence field, an int field and a repeated list,
 * with one registered default instance. The runtime calls dispatch with an operation code to get a
 * builder, a new instance, the default instance, the schema info, or a byte value.
 */
package app.ads4;

public final class ProtoMessageHolder
        extends ProtoBase implements MessageAccessor {
    private static final ProtoMessageHolder DEFAULT_INSTANCE;
    // Field names are resolved reflectively from the message info table.
    private int zze;
    private int zzf;
    private ProtoList zzg;

    static {
        // The default instance is created and registered with the runtime in the static
        // initializer, as soon as the class loads.
        DEFAULT_INSTANCE = new ProtoMessageHolder();
        registerDefaultInstance(ProtoMessageHolder.class, DEFAULT_INSTANCE);
    }

    public ProtoMessageHolder() {
        // The repeated field starts as the shared empty list, never null.
        this.zzg = ProtoArrayList.EMPTY;
    }

    public static ProtoMessageHolder getDefaultInstance() {
        return ProtoMessageHolder.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(final int i, final ProtoBase o) {
        // Codes are shifted by one. For example, i = 5 reaches case 4 and returns a new
        // HolderBuilder, and i = 1 reaches case 0 and returns the byte 1. Unlisted codes return
        // null.
        switch (i - 1) {
            default: {
                return null;
            }
            case 4: {
                return new HolderBuilder();
            }
            case 5: {
                return ProtoMessageHolder.DEFAULT_INSTANCE;
            }
            case 3: {
                return new ProtoMessageHolder();
            }
            case 2: {
                // The schema is built from the decoded descriptor strings with ValueVerifier
                // between them, paired with a decoded info string and the default instance. The
                // reflective field lookup relies on this order.
                final Object[] array = {StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), ValueVerifier.INSTANCE, StringDecoder.DebugLog.decodeString("")};
                final ProtoMessageHolder default_INSTANCE = ProtoMessageHolder.DEFAULT_INSTANCE;
                final String decodeString = StringDecoder.DebugLog.decodeString("");
                return new MessageInfo(default_INSTANCE, decodeString, array);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
}
