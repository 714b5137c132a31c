/*
 * A lite protobuf message with two int fields and a registered default instance. Its dynamicMethod
 * follows the same shifted op codes as the other messages, so the runtime can ask it for schema
 * info, new instances, builders or the default. Only the default instance is exposed publicly.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class ProtoLiteMessage extends BaseMessage implements MessageAccessor {
    private static final ProtoLiteMessage DEFAULT_INSTANCE;
    private int major;
    private int minor;

    static {
        ProtoLiteMessage instance = new ProtoLiteMessage();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefaultInstance(ProtoLiteMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int op, BaseMessage arg) {
        // After subtracting one: 0 returns the byte 1, 2 returns schema info, 3 a new message, 4 a
        // new builder and 5 the default. Any other code returns null.
        switch (op - 1) {
            case 0: return (byte) 1;
            case 2: {
                Object[] a = {
                    StringDecoder.DebugLog.decodeString(""),
                    StringDecoder.DebugLog.decodeString(""),
                    ProtoTypeChecker.INSTANCE,
                };
                return new MessageInfo(DEFAULT_INSTANCE, StringDecoder.DebugLog.decodeString(""), a);
            }
            case 3: return new ProtoLiteMessage();
            case 4: return new ProtoLiteBuilder();
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static ProtoLiteMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
