/*
 * Message type with a single default instance, which is created and registered with BaseMessage
 * when the class loads. newMessage answers the runtime's requests by index, returning a flag byte,
 * schema info, a fresh instance, a builder or the default instance.
 */
package app.ads4;

public final class ProtoMessage4 extends BaseMessage implements MessageAccessor {

    private static final ProtoMessage4 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage4();
        BaseMessage.registerDefaultInstance(
                ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage4 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public ProtoMessage4() { }

    /**
     * Every new instance, the default one included, starts with timeoutMs at 1000. keyMaterial
     * starts null and version starts at 0.
     */
    private int timeoutMs = 1000;
    private KeyMaterial keyMaterial;
    private int version;

    // answers the message runtime's requests, chosen by index
    @Override
    public final Object newMessage(int i, BaseMessage baseMessage) {
        // Index i selects case i - 1. i=1 gives the byte 1, i=3 the schema info, i=4 a new
        // message, i=5 a builder and i=6 the default instance. Any other index, including 2,
        // returns null.
        switch ( i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] os = new Object[]{
                        StringDecoder.DebugLog.decodeString(""),
                        StringDecoder.DebugLog.decodeString(""),
                        ValueVerifier.INSTANCE, StringDecoder.DebugLog.decodeString("")};
                ProtoMessage4 defaultMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultMessage, StringDecoder.DebugLog.decodeString(""), os);
            case 3:
                return new ProtoMessage4();
            case 4:
                return new DispatchBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
