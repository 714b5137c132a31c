/*
 * A message holding a SignalData field and an int revision, with one shared default instance
 * registered with BaseMessage when the class loads. BaseMessage reaches per-type behaviour through
 * dispatch. newBuilder and parseFrom start from that default, and the static setters write fields
 * directly on the instance they are given.
 */
package app.ads4;

public final class SignalMessage extends BaseMessage implements Marker {
    private static final SignalMessage DEFAULT_INSTANCE;

    private SignalData signals_;

    private int revision_;

    static {
        DEFAULT_INSTANCE = new SignalMessage();
        BaseMessage.registerDefaultInstance(SignalMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int action, BaseMessage exitValue) {
        // Subtracting 1 maps action 1 to byte 1, 3 to schema info, 4 to a new message, 5 to a new
        // builder and 6 to the default; action 2, and any value outside 1 to 6, returns null.
        final int operationValue = action - 1;
        switch (operationValue) {
            default:
                return null;
            case 0:
                return (byte) 1;
            case 2: {
                // These two entries go into MessageSchemaInfo together with the schema's info
                // string.
                final Object[] objects = new Object[]{StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""),};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new SignalMessage();
            case 4:
                return new SignalMessageBuilder(0);
            case 5:
                return SignalMessage.DEFAULT_INSTANCE;
        }
    }

    public static SignalMessageBuilder newBuilder() {
        return (SignalMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSignals(SignalMessage message, SignalData signals) {
        message.signals_ = signals;
    }

    public static SignalMessage getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static void setRevision(SignalMessage message, int revision) {
        message.revision_ = revision;
    }

    public static SignalMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parsing uses the default instance as its prototype, and failures come out as IoFailure.
     */
    public static SignalMessage parseFrom(ByteSequence input, ParseOption options) throws IoFailure {
        return (SignalMessage) BaseMessage.parseMessage(DEFAULT_INSTANCE, input, options);
    }

    /**
     * An unset field reads as the SignalData default rather than null.
     */
    public final SignalData getSignals() {
        final SignalData signals = SignalMessage.this.signals_;
        final SignalData serverHandsRevision = signals == null ? SignalData.getDefaultInstance() : signals;
        return serverHandsRevision;
    }


    /**
     * This reads 0 until setRevision stores a value.
     */
    public final int getRevision() {
        final int interactionId = SignalMessage.this.revision_;
        return interactionId;
    }
}
