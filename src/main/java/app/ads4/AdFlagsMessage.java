/*
 * Message type holding an int flags field and a ConsentInfo config, with one shared default
 * instance that is registered with BaseMessage when the class loads. Static helpers change the
 * fields, the getters read them, and parseFrom fills a new message from bytes using the default
 * instance as its template.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class AdFlagsMessage extends
        BaseMessage implements MessageAccessor {

    private static final AdFlagsMessage DEFAULT_INSTANCE;

    static {
        AdFlagsMessage msg = new AdFlagsMessage();
        DEFAULT_INSTANCE = msg;
        BaseMessage.registerDefaultInstance(AdFlagsMessage.class, msg);
    }

    private int flags;
    private ConsentInfo config;

    @Override
    public final Object dynamicMethod(int field, BaseMessage proto) {
        // Selector values 1 to 6 map to cases 0 to 5, giving in turn a byte 1, null, a MessageInfo
        // over the default instance and two decoded strings, a new empty message, a new builder,
        // and the shared default. Any other value returns null.
        switch (field - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] oa = new Object[]{
                        StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString(""),
                };
                AdFlagsMessage dflt = DEFAULT_INSTANCE;
                return new MessageInfo(dflt, "", oa);
            case 3:
                return new AdFlagsMessage();
            case 4:
                return new SignalSettingsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SignalSettingsBuilder newBuilder() {
        return (SignalSettingsBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static void clearFlags(AdFlagsMessage msg) {
        msg.flags = 0;
    }

    public static void setConfig(AdFlagsMessage msg, ConsentInfo value) {
        // getClass throws NullPointerException on a null value before the field is touched, so
        // config is never set to null here.
        value.getClass();
        msg.config = value;
    }

    public static AdFlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final ConsentInfo getConfig() {
        ConsentInfo cfg = this.config;
        return cfg == null ? ConsentInfo.getDefaultBuilder() : cfg;
    }

    public static AdFlagsMessage parseFrom(
            ByteSequence input, ParseOption registry)
            throws IoFailure {
        AdFlagsMessage result = (AdFlagsMessage) BaseMessage.parsePartialFrom(
                DEFAULT_INSTANCE, input, registry);
        return result;
    }
}
