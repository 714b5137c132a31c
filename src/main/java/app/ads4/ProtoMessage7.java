/*
 * Protocol-buffer-style message with two byte fields, source and target, and a bit field recording
 * which of them were set. One default instance is built and registered with ProtoBase when the
 * class loads, and newBuilder creates builders from it. dynamicMethod dispatches on an operation
 * number to return or set the memoized flag, schema info, new instances and builders.
 */
package app.ads4;

public final class ProtoMessage7 extends ProtoBase implements Marker {
    private static final ProtoMessage7 DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Starts at 2, a value distinct from the 0 or 1 that dynamicMethod's store branch writes.
     */
    private byte memoizedInitialized = 2;
    private ByteSequence source;
    private ByteSequence target;

    static {
        ProtoMessage7 protoMessage7 = new ProtoMessage7();
        DEFAULT_INSTANCE = protoMessage7;
        ProtoBase.registerDefault(ProtoMessage7.class, protoMessage7);
    }

    public ProtoMessage7() {
        ByteSequence byteSequence = ByteSequence.EMPTY;
        this.source = byteSequence;
        this.target = byteSequence;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoBase protoBase) {
        int i2 = 0;
        // Operations are numbered from 1: 1 returns the memoized byte; 2 or any unknown number
        // stores 1 if protoBase is non-null and 0 otherwise; 3 returns message info; 4 returns a
        // new message; 5 returns a builder; 6 returns the default instance.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedInitialized);
            case 1:
            default:
                if (protoBase != null) {
                    i2 = 1;
                }
                this.memoizedInitialized = (byte) i2;
                return null;
            case 2:
                Object[] objArr = new Object[3];
                objArr[0] = StringTable.StringLookup.decodeString("");
                objArr[1] = StringTable.StringLookup.decodeString("");
                objArr[2] = StringTable.StringLookup.decodeString("");
                Object[] objArr2 = objArr;
                return new MessageInfo(DEFAULT_INSTANCE, StringTable.StringLookup.decodeString(""), objArr2);
            case 3:
                return new ProtoMessage7();
            case 4:
                // i2 is still 0 here, because only the store branch changes it.
                return new ProtoBuilder(i2);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ProtoMessage7 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setSource(ProtoMessage7 protoMessage7, ByteSource byteSource) {
        // Bit value 1 marks source as set and bit value 2 marks target, so setting both leaves
        // bitField at 3.
        protoMessage7.bitField |= 1;
        protoMessage7.source = byteSource;
    }

    public static void setTarget(ProtoMessage7 protoMessage7, ByteSource byteSource) {
        protoMessage7.bitField |= 2;
        protoMessage7.target = byteSource;
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
