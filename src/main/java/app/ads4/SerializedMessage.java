/*
 * Lite protobuf message with an int flags field and a byte-sequence key field, and a shared
 * default instance registered when the class loads. dispatch serves the runtime's requests by
 * method number, newBuilder derives a builder from the default, the static helpers set fields
 * directly, and parseFrom reads the message from a byte sequence.
 */
package app.ads4;

public final class SerializedMessage extends BaseMessage implements Marker {
    private static final SerializedMessage DEFAULT_INSTANCE = new SerializedMessage();
    private int flags;
    private ByteSequence keyData = ByteSequence.EMPTY;

    static {
        BaseMessage.registerDefaultInstance(SerializedMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i, BaseMessage message) {
        // Same numbering as the other messages: 1 gives byte 1, 3 schema info, 4 a new message, 5
        // a builder, 6 the default, and any other number null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new SerializedMessage();
            }
            if (i2 == 4) {
                return new DefaultRequest(0);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // Only two encoded field descriptors are listed; no element class is given because neither
        // field is a repeated message.
        Object[] objArr = new Object[2];
        objArr[0] = StringDecoder.DebugLog.decodeString("");
        objArr[1] = StringDecoder.DebugLog.decodeString("");
        return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public static DefaultRequest newBuilder() {
        return (DefaultRequest) DEFAULT_INSTANCE.createBuilder();
    }

    public static void clearFlags(SerializedMessage serializedMessage) {
        // Resets flags to 0, its initial value.
        serializedMessage.flags = 0;
    }

    public static void setKeyData(SerializedMessage serializedMessage, LiteralByteSequence byteSequence) {
        // Stores the given sequence as is, replacing the initial ByteSequence.EMPTY.
        serializedMessage.keyData = byteSequence;
    }

    public static SerializedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SerializedMessage parseFrom(ByteSequence byteSequence, ParseOption registry) throws IoFailure {
        // Parsing always starts from the shared default instance and is delegated to
        // BaseMessage.parseMessage.
        return (SerializedMessage) BaseMessage.parseMessage(DEFAULT_INSTANCE, byteSequence, registry);
    }

    public final int getFlags() {
        return this.flags;
    }

    public final ByteSequence getKeyData() {
        return this.keyData;
    }
}
