/*
 * Protocol-buffer-style message whose shared default instance is registered with the base message
 * class when the class loads. invokeMethod answers numbered requests from the message runtime: it
 * returns a constant byte, the field schema built from string-table names and a verifier, new
 * instances, or the default.
 */
package app.ads4;

public final class ConfigProto extends BaseMessage implements MessageAccessor {
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    // Field names are resolved by name through the message info, so they keep their names.
    private int zze;
    private ProtoIntMessage zzf;
    private ConfigDetails zzh;
    private ConfigExtras zzi;
    /**
     * Every new instance starts with zzg at 1000 rather than zero, the default instance included.
     */
    private int zzg = 1000;


    static {
        // DEFAULT_INSTANCE is already assigned here, because static initializers run in textual
        // order.
        BaseMessage.registerDefaultInstance(ConfigProto.class, DEFAULT_INSTANCE);
    }


    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    @Override
    public final Object invokeMethod(int method, BaseMessage message) {
        // The switch works on method minus one, so method 1 gives the byte 1, 3 the MessageInfo, 4
        // a new ConfigProto, 5 a new ConfigDefaults, and 6 the default; method 2 and any other
        // value give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{
                        StringTable.StringLookup.decodeString(""),
                        StringTable.StringLookup.decodeString(""),
                        StringTable.StringLookup.decodeString(""),
                        FieldVerifier.DEFAULT,
                        StringTable.StringLookup.decodeString(""),
                        StringTable.StringLookup.decodeString(""),
                };
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        StringTable.StringLookup.decodeString(""),
                        objects
                );
            case 3:
                return new ConfigProto();
            case 4:
                return new ConfigDefaults(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

}
