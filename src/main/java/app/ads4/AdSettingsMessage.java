/*
 * Message type with a single SettingsConfig field and a default instance registered with
 * BaseMessage when the class loads. parseFrom builds instances from bytes using that default as
 * its template, and a static setter and a getter with a default fallback manage the field.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class AdSettingsMessage extends
        BaseMessage implements MessageAccessor {

    private static final AdSettingsMessage DEFAULT_INSTANCE;

    static {
        AdSettingsMessage msg = new AdSettingsMessage();
        DEFAULT_INSTANCE = msg;
        BaseMessage.registerDefaultInstance(AdSettingsMessage.class, msg);
    }

    private SettingsConfig config;

    @Override
    public final Object dynamicMethod(int field, BaseMessage proto) {
        // Selectors 1 to 6 give in turn a byte 1, null, a MessageInfo with one decoded string, a
        // new empty message, a new ClientSettingsBuilder, and the shared default. Other values
        // give null.
        switch (field - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] oa = new Object[]{
                        StringDecoder.DebugLog.decodeString(""),
                };
                AdSettingsMessage dflt = DEFAULT_INSTANCE;
                return new MessageInfo(dflt, "", oa);
            case 3:
                return new AdSettingsMessage();
            case 4:
                return new ClientSettingsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static AdSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdSettingsMessage parseFrom(
            ByteSequence input, ParseOption registry)
            throws IoFailure {
        AdSettingsMessage result = (AdSettingsMessage) BaseMessage.parsePartialFrom(
                DEFAULT_INSTANCE, input, registry);
        return result;
    }

    public static ClientSettingsBuilder newBuilder() {
        return (ClientSettingsBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static void setConfig(AdSettingsMessage msg, SettingsConfig value) {
        // A null value is stored as is, and getConfig then falls back to
        // SettingsConfig.getDefaultInstance().
        msg.config = value;
    }

    public final SettingsConfig getConfig() {
        SettingsConfig cfg = this.config;
        return cfg == null ? SettingsConfig.getDefaultInstance() : cfg;
    }
}
