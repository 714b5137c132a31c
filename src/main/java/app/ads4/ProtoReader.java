/*
 * Declares an abstract reader of protobuf wire-format values: tags, scalar types, strings, bytes,
 * field skipping, and nested length limits. Subclasses supply every read. The only concrete code
 * is the pair of static zigzag decoders. A reader also carries a public position counter and a
 * ProtoReader2 state reference.
 */
package app.ads4;

import java.io.IOException;

public abstract class ProtoReader {
    public int position;
    public ProtoReader2 state;

    public abstract boolean isAtEnd() throws IOException;

    public abstract boolean readBool() throws IOException;

    public abstract Payload readBytes() throws IOException;

    public abstract double readDouble() throws IOException;

    public abstract int readEnum() throws IOException;

    public abstract int readFixed32() throws IOException;

    public abstract long readFixed64() throws IOException;

    public abstract float readFloat() throws IOException;

    public abstract int readInt32() throws IOException;

    public abstract long readInt64() throws IOException;

    public abstract int readSFixed32() throws IOException;

    public abstract long readSFixed64() throws IOException;

    public abstract int readSInt32() throws IOException;

    public abstract long readSInt64() throws IOException;

    public abstract String readString() throws IOException;

    public abstract String readStringRequireUtf8() throws IOException;

    public abstract int readTag() throws IOException;

    public abstract int readUInt32() throws IOException;

    public abstract long readUInt64() throws IOException;

    public abstract void checkLastTagWas(int value) throws IoFailure;

    /**
     * Undoes zigzag encoding, which interleaves signed values as 0, -1, 1, -2 and so on. For value
     * 3, 3 >>> 1 is 1, and -(3 & 1) is -1, so 1 ^ -1 is -2. For value 4, 2 ^ 0 is 2.
     */
    public static long decodeZigZag64(long value) {
        return (value >>> 1) ^ (-(value & 1));
    }

    public abstract int pushLimit(int bytes) throws IoFailure;

    /**
     * Uses >>> so the top bit is not copied during the shift. For example, an all-ones input gives
     * 0x7FFFFFFF ^ -1, which is Integer.MIN_VALUE, the correct decoding.
     */
    public static int decodeZigZag32(int value) {
        return (value >>> 1) ^ (-(value & 1));
    }

    public abstract int bytesUntilLimit();

    public abstract void popLimit(int i);

    public abstract boolean skipField(int i) throws IOException;
}
