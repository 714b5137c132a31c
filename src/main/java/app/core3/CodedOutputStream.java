/*
 * Abstract encoder for a tag-and-varint wire format: the field writers are abstract, and static
 * helpers compute encoded byte sizes so callers can size output before writing. The size helpers
 * are pure functions that build on one another. For example, computeTagSize,
 * computeStringSizeNoTag and computeInt32SizeNoTag all reduce to the varint rules in
 * computeUInt32SizeNoTag.
 */
package app.core3;

import java.io.IOException;
import java.util.logging.Logger;

public abstract class CodedOutputStream extends StringTable.SettingsSupplier {
    public static final Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
    public static final boolean useUnsafe = UnsafeAccess.ENABLED;
    public Writer writer;

    public abstract void writeBool(int i, boolean z) throws IOException;

    public abstract void writeBytes(int i, ByteString byteString) throws IOException;

    public abstract void writeEnum(int i) throws IOException;

    public abstract void writeFixed32(int i, int i2) throws IOException;

    public abstract void writeFixed64(int i, long j) throws IOException;

    public abstract void writeInt32(int i, int i2) throws IOException;

    public abstract void writeInt64(int i, long j) throws IOException;

    public abstract void writeSFixed32(int i, int i2) throws IOException;

    public abstract void writeString(int i, String str) throws IOException;

    public abstract void writeUInt32(int i, int i2) throws IOException;

    public abstract void writeRawByte(byte b) throws IOException;

    public abstract void writeRawLittleEndian32(int i) throws IOException;

    public abstract void writeRawVarint32(int i) throws IOException;

    public abstract void writeRawVarint64(long j) throws IOException;

    public abstract void writeUInt64NoTag(long j) throws IOException;

    public CodedOutputStream() {
    }

    public CodedOutputStream(int i) {
    }

    /**
     * The field number is shifted left 3 bits and the low three wire-type bits are left zero. So
     * field 16 becomes 128, which takes 2 bytes.
     */
    public static int computeTagSize(int i) {
        return computeUInt32SizeNoTag(i << 3);
    }

    /**
     * The size is the varint length of the UTF-8 byte count plus the bytes themselves, so "abc"
     * gives 1 + 3 = 4. If encodedLength throws IndexRangeException, the string is encoded with
     * Bytes.charset just to count its bytes.
     */
    public static int computeStringSizeNoTag(String str) {
        int i;
        try {
            i = Utf8Utils.encodedLength(str);
        } catch (IndexRangeException e) {
            i = str.getBytes(Bytes.charset).length;
        }
        return computeUInt32SizeNoTag(i) + i;
    }

    /**
     * Each varint byte carries 7 bits, so the masks test for bits above 7, 14, 21 and 28. For
     * example, 300 gives 2. A negative int has its top bit set and gives 5.
     */
    public static int computeUInt32SizeNoTag(int i) {
        if ((i & (-128)) == 0) {
            return 1;
        }
        if ((i & (-16384)) == 0) {
            return 2;
        }
        if (((-2097152) & i) == 0) {
            return 3;
        }
        return (i & (-268435456)) == 0 ? 4 : 5;
    }

    /**
     * Values under 128 take 1 byte, and negative values take 10 because all 64 bits are encoded.
     * Otherwise counting starts at 6 if bits above 35 are set, after shifting off 28 bits, or at 2
     * if not, then adds for the remaining bit ranges. For example, 2^40 gives 6 and 300 gives 2.
     */
    public static int computeUInt64SizeNoTag(long j) {
        int i;
        long j2;
        if ((j & 127) == j) {
            return 1;
        }
        if (j < 0) {
            return 10;
        }
        if (((-34359738368L) & j) != 0) {
            i = 6;
            j2 = j >>> 28;
        } else {
            i = 2;
            j2 = j;
        }
        if (((-2097152) & j2) != 0) {
            i += 2;
            j2 >>>= 14;
        }
        return (j2 & (-16384)) != 0 ? i + 1 : i;
    }

    /**
     * A negative int32 is sign-extended to 64 bits, so it always takes 10 bytes.
     */
    public static int computeInt32SizeNoTag(int i) {
        if (i >= 0) {
            return computeUInt32SizeNoTag(i);
        }
        return 10;
    }

    /**
     * Counts the tag size twice plus the message body. The body size comes from the message's
     * cached value when that is not -1. Otherwise it is computed by sizer and stored back so later
     * calls reuse it. jsHolder must be an AbstractMessage or the cast fails.
     */
    @Deprecated
    public static int computeMessageSize(int i, JsHolder jsHolder, Sizer sizer) {
        int computeTagSize = computeTagSize(i);
        int bothTagsSize = computeTagSize + computeTagSize;
        AbstractMessage abstractMessage = (AbstractMessage) jsHolder;
        int serializedSize = abstractMessage.getSerializedSize();
        if (serializedSize == -1) {
            serializedSize = sizer.computeSize(abstractMessage);
            abstractMessage.setCachedSize(serializedSize);
        }
        return bothTagsSize + serializedSize;
    }
}
