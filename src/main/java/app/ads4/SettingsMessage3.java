/*
 * Holds a settings message of four byte-sequence fields plus a bitmask recording which have been
 * set. One default instance is built and registered with BaseMessage when the class loads, then
 * serves as the prototype for parsing and for new builders. Static setters update a field and its
 * presence bit together, getters read the fields back, and dynamicMethod answers the base class's
 * numbered requests.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class SettingsMessage3 extends BaseMessage implements MessageAccessor {
    private static final SettingsMessage3 defaultInstance;
    /**
     * Presence bits: 1 first, 2 second, 4 third, 8 fourth; setting first and third gives 5.
     * Nothing shown clears a bit.
     */
    private int bitField0;
    private ByteSequence first;
    private ByteSequence fourth;
    private ByteSequence second;
    private ByteSequence third;

    static {
        SettingsMessage3 settingsMessage = new SettingsMessage3();
        defaultInstance = settingsMessage;
        // Registration is keyed by class, so BaseMessage can find this prototype without a direct
        // reference.
        BaseMessage.registerDefaultInstance(SettingsMessage3.class, settingsMessage);
    }

    public SettingsMessage3() {
        // All four fields share the EMPTY value, so getters on a fresh instance return EMPTY
        // rather than null while bitField0 stays 0.
        ByteSequenceValue byteSequenceValue = ByteSequence.EMPTY;
        this.first = byteSequenceValue;
        this.second = byteSequenceValue;
        this.third = byteSequenceValue;
        this.fourth = byteSequenceValue;
    }

    public static SettingsMessage3 parseFrom(byte[] bArr, ParseOption parseOption) throws IoFailure {
        // The whole array is parsed against the default instance, and checkInitialized runs before
        // the cast to this type.
        BaseMessage baseMessageLz = BaseMessage.parsePartialFrom(defaultInstance, bArr, bArr.length, parseOption);
        BaseMessage.checkInitialized(baseMessageLz);
        return (SettingsMessage3) baseMessageLz;
    }

    // Dispatches on the requested operation: initialization state, message info, new instance, builder or default instance.
    @Override // app.ads4.BaseMessage
    public final Object dynamicMethod(int i, BaseMessage baseMessage) {
        // Request codes start at 1: code 1 reaches case 0 and reports initialized with 1, code 6
        // returns the default instance, and codes outside 1 to 6 return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString("")};
                String str = StringDecoder.decodeString("");
                return new MessageInfo(defaultInstance, str, objects);
            case 3:
                return new SettingsMessage3();
            case 4:
                return new SettingsBuilder(0);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static SettingsMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    public static void setFirst(SettingsMessage3 settingsMessage3, ByteSequenceValue byteSequenceValue) {
        // The bit is set even when the value stored equals EMPTY, so presence and content are
        // tracked apart.
        settingsMessage3.bitField0 |= 1;
        settingsMessage3.first = byteSequenceValue;
    }

    public static void setSecond(SettingsMessage3 settingsMessage3, ByteSequenceValue byteSequenceValue) {
        settingsMessage3.bitField0 |= 2;
        settingsMessage3.second = byteSequenceValue;
    }

    public static void setThird(SettingsMessage3 settingsMessage3, ByteSequenceValue byteSequenceValue) {
        settingsMessage3.bitField0 |= 4;
        settingsMessage3.third = byteSequenceValue;
    }

    public static void setFourth(SettingsMessage3 settingsMessage3, ByteSequenceValue byteSequenceValue) {
        settingsMessage3.bitField0 |= 8;
        settingsMessage3.fourth = byteSequenceValue;
    }

    public static SettingsBuilder newBuilder() {
        // Builders start from the shared default instance, never from a parsed one.
        return (SettingsBuilder) ((BaseMessage) SettingsMessage3.getDefaultInstance()).createBuilder();
    }

    public final ByteSequence getFirst() {
        return this.first;
    }

    public final ByteSequence getSecond() {
        return this.second;
    }

    public final ByteSequence getThird() {
        return this.third;
    }

    public final ByteSequence getFourth() {
        return this.fourth;
    }
}
