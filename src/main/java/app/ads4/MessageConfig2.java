/*
 * A lite protobuf message with a list field, three string fields and a presence bit field. A
 * single default instance is registered at class load. dynamicMethod serves the runtime's requests
 * for schema info, new instances, builders and the default. The static helpers change fields
 * directly.
 */
package app.ads4;

import java.util.Arrays;

import app.sync2.StringDecoder;

public final class MessageConfig2 extends BaseMessage implements MessageAccessor {
    private int bitField;
    private static final MessageConfig2 DEFAULT_INSTANCE;
    private ProtoList items = ArrayProtoList.EMPTY;
    private String label = "";
    private String value = "";
    private String extra = "";
    private static final Marker4 PARSER;

    static {
        PARSER = new app.ads4.KeysetUtil();
        MessageConfig2 instance = new MessageConfig2();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefaultInstance(MessageConfig2.class, instance);
    }

    /**
     * Makes the list writable before it is changed. An immutable list is copied into a new array,
     * with capacity 10 when empty or double the size otherwise. For example, size 4 gives capacity
     * 8. If doubling overflows, cap drops below size and an IllegalArgumentException is thrown.
     */
    public static void growItems(MessageConfig2 target) {
        ProtoList current = target.items;
        boolean isMutable = ((ProtoListBase) current).isMutable;
        if (!isMutable) {
            ArrayProtoList arr = (ArrayProtoList) current;
            int size = arr.size;
            int cap = size == 0 ? 10 : size * 2;
            if (cap < size) throw new IllegalArgumentException();
            ProtoList grown = new ArrayProtoList(Arrays.copyOf(arr.data, cap), arr.size);
            target.items = grown;
        }
        ((ArrayProtoList) target.items).setMode(2);
    }

    @Override public final Object dynamicMethod(int op, BaseMessage arg) {
        // The op code is shifted by one. After the shift, 0 returns the byte 1, 2 returns schema
        // info, 3 a new message, 4 a new builder and 5 the default instance. Any other code
        // returns null.
        int adjusted = op - 1;
        if (adjusted != 0) {
            if (adjusted == 2) {
                // This array is the field descriptor data handed to MessageInfo together with the
                // default instance.
                Object[] pending = {
                    StringDecoder.DebugLog.decodeString(""),
                    StringDecoder.DebugLog.decodeString(""),
                    app.ads4.ValidTypeChecker.INSTANCE,
                    StringDecoder.DebugLog.decodeString(""),
                    StringDecoder.DebugLog.decodeString(""),
                    StringDecoder.DebugLog.decodeString("")
                };
                return new MessageInfo(DEFAULT_INSTANCE, StringDecoder.DebugLog.decodeString(""), pending);
            }
            if (adjusted != 3) {
                if (adjusted != 4) {
                    if (adjusted != 5) return null;
                    return DEFAULT_INSTANCE;
                }
                return new MessageConfig2Builder(0);
            }
            return new MessageConfig2();
        }
        return (byte) 1;
    }

    public static MessageConfig2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLabel(MessageConfig2 target, String value) {
        // A null label is rejected. Bit 1 records that the label has been set.
        value.getClass();
        target.bitField |= 1;
        target.label = value;
    }

    public static MessageConfig2Builder newBuilder() {
        return (MessageConfig2Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
