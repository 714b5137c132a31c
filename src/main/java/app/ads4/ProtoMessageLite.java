/*
 * A protobuf-lite style message that has one shared default instance, created and registered with
 * BaseMessage when the class loads. dynamicMethod answers the runtime's numbered requests with an
 * initialized flag, the message schema, a new instance, a new builder or that default instance.
 * The list field starts as the shared empty list, so a new message never holds a null list.
 */
package app.ads4;

public final class ProtoMessageLite extends BaseMessage implements MessageAccessor {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    // Field names are looked up by name through the message info below.
    private int zze;
    private KeyMaterialType zzi;
    private int zzh;
    private KeyMaterial zzf;
    private ProtoList zzg;

    static {
        ProtoMessageLite instance = new ProtoMessageLite();
        DEFAULT_INSTANCE = instance;
        // Registration runs once, when the class is first loaded, keyed by this class.
        BaseMessage.registerDefaultInstance(ProtoMessageLite.class, instance);
    }

    {
        zzg = EmptyLists.EMPTY;
    }

    public static ProtoMessageLite getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int protoMsgOp, BaseMessage arg) {
        // The code is shifted down by one, so op 1 returns the initialized flag, op 3 the
        // MessageInfo, op 4 a new message, op 5 a builder and op 6 the default instance. Op 2 and
        // any other value return null.
        switch (protoMsgOp - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // The object array names the fields and their types for the schema; renaming the
                // fields above or reordering these entries would break the name lookup noted at
                // the fields.
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        StringDecoder.DebugLog.decodeString(""),
                        new Object[] {
                            StringDecoder.DebugLog.decodeString(""),
                            StringDecoder.DebugLog.decodeString(""),
                            StringDecoder.DebugLog.decodeString(""),
                            KeyTypeClass.class,
                            StringDecoder.DebugLog.decodeString(""),
                            FieldTypes.FIELD,
                            StringDecoder.DebugLog.decodeString("")
                        });
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new MessageBuilderImpl(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
