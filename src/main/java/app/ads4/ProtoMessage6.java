/*
 * A message with a config, a settings submessage and a status code, sharing one default instance
 * that the static block registers with BaseMessage when the class loads. The static setters change
 * a message in place, the getters fall back to default instances when a submessage is unset, and
 * dynamicMethod answers generic operations by a one-based id, also yielding new instances, a
 * builder and the default instance.
 */
package app.ads4;

public final class ProtoMessage6 extends BaseMessage implements MessageAccessor {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private SignalMessage3 config;
    private SettingsMessage settings;
    /**
     * Holds the status code minus 2, so the default of 0 reads back as status 2.
     */
    private int state;

    static {
        ProtoMessage6 instance = new ProtoMessage6();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefaultInstance(ProtoMessage6.class, instance);
    }

    public static void setStatus(ProtoMessage6 builder, int statusCode) {
        if (statusCode == 1) {
            throw new IllegalArgumentException(StringTable.StringLookup.lookup(""));
        }
        // Example: code 4 is stored as 2 and read back as 4; codes outside 2 to 5, such as 0 or 6,
        // read back as 1.
        builder.state = statusCode - 2;
    }

    @Override
    public final Object dynamicMethod(int type, BaseMessage other) {
        // Method ids are one-based
        switch (type - 1) {
            // Id 1 always answers byte 1, and ids 2 and 7 or above return null.
            case 0:
                return (byte) 1;
            case 2:
                Object[] values = {StringTable.StringLookup.lookup(""), StringTable.StringLookup.lookup(""),
                        StringTable.StringLookup.lookup("")};
                return new MessageInfo(DEFAULT_INSTANCE, "", values);
            case 3:
                return new ProtoMessage6();
            case 4:
                return new ProtoMessage6Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessage6Builder createBuilder() {
        return (ProtoMessage6Builder) DEFAULT_INSTANCE.newBuilder();
    }

    public static void setConfig(ProtoMessage6 builder, SignalMessage3 config) {
        builder.config = config;
    }

    public static void setSettings(ProtoMessage6 builder, SettingsMessage settings) {
        builder.settings = settings;
    }

    public static ProtoMessage6 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage6 getInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getStatusCode() {
        int status = state;
        int code;
        if (status == 0) {
            code = 2;
        } else if (status == 1) {
            code = 3;
        } else if (status == 2) {
            code = 4;
        } else if (status == 3) {
            code = 5;
        } else {
            code = 0;
        }
        // Stored values 0 to 3 map back to codes 2 to 5; any other value gives 1.
        return code == 0 ? 1 : code;
    }

    public final SettingsMessage getSettings() {
        SettingsMessage settings = this.settings;
        // Never null: an unset field gives SettingsMessage's default instance, and getConfig does
        // the same with SignalMessage3.
        return settings == null ? SettingsMessage.getDefaultInstance() : settings;
    }

    public final SignalMessage3 getConfig() {
        SignalMessage3 config = this.config;
        return config == null ? SignalMessage3.getDefaultInstance() : config;
    }
}
