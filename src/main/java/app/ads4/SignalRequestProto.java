/*
 * A message type with one registered default instance. dispatchMethod answers the base class's
 * requests by number, and a static setter writes the stored int.
 */
package app.ads4;

public final class SignalRequestProto extends BaseMessage implements MessageAccessor {
    private static final SignalRequestProto DEFAULT = new SignalRequestProto();
    private int zze;
    private int zzf;

    static {
        // The default is registered in the static initializer, so the base class can find it
        // before any parse or builder call.
        BaseMessage.registerDefault(SignalRequestProto.class, DEFAULT);
    }

    public static SignalRequestBuilder getRequestBuilder() {
        return (SignalRequestBuilder) DEFAULT.createBuilder();
    }

    public static SignalRequestProto defaultInstance() {
        return DEFAULT;
    }

    @Override
    public final Object dispatchMethod(int i, BaseMessage baseMessage) {
        // Requests are shifted down by one: 1 gives the byte 1, 3 gives MessageInfo, 4 gives a new
        // message, 5 gives a new builder, 6 gives DEFAULT, and any other number gives null. For
        // example, i = 5 makes i2 = 4, which returns new SignalRequestBuilder(0).
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT;
                    }
                    return new SignalRequestBuilder(0);
                }
                return new SignalRequestProto();
            }
            return new MessageInfo(DEFAULT, "", new Object[]{StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")});
        }
        return (byte) 1;
    }

    public static SignalRequestProto parseFrom(ByteSequence input, ParseOption option) throws IoFailure {
        return (SignalRequestProto) BaseMessage.parsePartial(DEFAULT, input, option);
    }

    public static void setValue(SignalRequestProto message, int value) {
        message.zze = value;
    }

    public final int getValue() {
        return zze;
    }
}
