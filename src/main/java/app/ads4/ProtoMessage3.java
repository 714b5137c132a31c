/*
 * Message type with one shared default instance registered at class load. dynamicMethod answers
 * numbered requests for the schema, new instances, a builder and that default. The private fields
 * are bound by name from the schema's object list.
 */
package app.ads4;

public final class ProtoMessage3 extends BaseMessage implements MessageAccessor {
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
    // Field names are resolved reflectively by the message schema.
    private int zze;
    private int zzf;
    private ProtoField zzg;
    private ProtoField zzh;
    private ProtoField zzi;
    private int zzk;
    /**
     * The repeated field starts as the shared empty list rather than null.
     */
    private ProtoList zzj = ProtoLists.EMPTY;

    public static ProtoMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int indicator, BaseMessage message) {
        Object[] objects;
        String s;
        // The indicator is shifted down by one. Indicator 1 returns the byte 1, 3 the schema, 4 a
        // new message, 5 a new SettingsBuilder and 6 the default instance, while 2 and any other
        // value return null.
        switch(indicator - 1) {
            case 0:
                return (byte)1;
            case 2:
                s = Strings.DebugLog.decodeString("");
                objects = new Object[]{Strings.DebugLog.decodeString(""), Strings.DebugLog.decodeString(""), Strings.DebugLog.decodeString(""), Strings.DebugLog.decodeString(""), Strings.DebugLog.decodeString(""), Strings.DebugLog.decodeString(""), ProtoField.class, Strings.DebugLog.decodeString("")};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, s, objects);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new SettingsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }
}
