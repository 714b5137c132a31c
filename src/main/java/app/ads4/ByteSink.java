/*
 * Base for writing protobuf-style wire data. Subclasses supply the tagged and untagged write
 * methods. The static helpers compute how many bytes a tag, varint, string or message will take,
 * so lengths are known before writing. writeStringSafely takes the IndexRangeException from an
 * earlier attempt, logs it, and writes the string length-prefixed using Charsets.UTF_8.
 */
package app.ads4;

import app.ads4.StringLookup;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ByteSink extends BuilderSink {
    public static final Logger logger = Logger.getLogger(ByteSink.class.getName());

    public Output serializer;

    public static final boolean unsafeEnabled = UnsafeUtil.supportsUnsafeArrayOps;

    public ByteSink() {
        super(1);
    }

    /**
     * The argument is not used; both constructors pass 1 to BuilderSink.
     */
    public ByteSink(int ignored) {
        super(1);
    }

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeEnum(int fieldNumber, int enumValue) throws IOException;

    public abstract void writeStringField(int fieldNumber, String value) throws IOException;

    public abstract void writeMessage(
            int fieldNumber, ParsedKey value, MessageSchema schema)
            throws IOException;

    /**
     * The tag is fieldNumber shifted left three bits with zero wire-type bits; field 16 gives 128,
     * which takes 2 bytes.
     */
    public static int computeTagSize(final int fieldNumber) {
        return computeVarintSize(fieldNumber << 3);
    }

    /**
     * Counts 7-bit groups by testing for any set bit at or above 7, 14, 21 or 28; for example, 300
     * sets bit 8 but nothing from bit 14, giving 2. Negative values take 5.
     */
    public static int computeVarintSize(final int value) {
        if ((value & (0xffffffff << 7)) == 0) {
            return 1;
        }
        if ((value & (0xffffffff << 14)) == 0) {
            return 2;
        }
        if ((value & (0xffffffff << 21)) == 0) {
            return 3;
        }
        if ((value & (0xffffffff << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    /**
     * Negative longs take 10 bytes. Otherwise n starts at 2 and narrows by shifting; 2^35 makes n
     * 6 and shifts down to 128, which passes the later checks, giving 6.
     */
    public static int computeVarint64Size(long value) {
        if ((value & (0xffffffffffffffffL << 7)) == 0) {
            return 1;
        }
        if (value < 0) {
            return 10;
        }
        int n = 2;
        if ((value & (0xffffffffffffffffL << 35)) != 0) {
            n += 4;
            value >>>= 28;
        }
        if ((value & (0xffffffffffffffffL << 21)) != 0) {
            n += 2;
            value >>>= 14;
        }
        if ((value & (0xffffffffffffffffL << 14)) != 0) {
            n += 1;
        }
        return n;
    }

    /**
     * Returns the length prefix plus the UTF-8 byte count; if Utf8Util.encodedLength throws
     * IndexRangeException, the count comes from getBytes instead.
     */
    public static int computeStringSize(String value) {
        int length;
        try {
            length = Utf8Util.encodedLength(value);
        } catch (IndexRangeException e) {
            length = value.getBytes(Charsets.UTF_8).length;
        }
        return computeVarintSize(length) + length;
    }

    /**
     * Negative ints are written as 64-bit varints, which always take ten bytes.
     */
    public static int computeInt32SizeNoTag(final int value) {
        if (value >= 0) {
            return computeVarintSize(value);
        } else {
            // Must sign-extend.
            return 10;
        }
    }
    public abstract void writeBytes(int fieldNumber, ByteSequence value)
            throws IOException;

    public abstract void writeByteNoTag(byte value) throws IOException;

    public abstract void writeSFixed32(final int fieldNumber, final int value) throws IOException;

    public abstract void writeBool(int fieldNumber, boolean value) throws IOException;

    public abstract void writeUInt64NoTag(long value) throws IOException;

    public abstract void writeRawByte(int value) throws IOException;

    public abstract void writeTag(int fieldNumber) throws IOException;

    public abstract void writeLengthPrefix(int length) throws IOException;

    /**
     * An IndexOutOfBoundsException while writing is rethrown as IndexOutOfBoundsIOException.
     */
    public final void writeStringSafely(String s, IndexRangeException e) throws IOException {
        logger.logp(Level.WARNING, StringLookup.decodeString(""), StringLookup.decodeString(""),
                StringLookup.decodeString(""), e);

        byte[] bytes = s.getBytes(Charsets.UTF_8);
        try {
            int length = bytes.length;
            writeLengthPrefix(length);
            writeRawBytes(0, length, bytes);
        } catch (IndexOutOfBoundsException e2) {
            throw new IndexOutOfBoundsIOException(e2);
        }
    }

    public abstract void writeUInt64Raw(long value) throws IOException;

    /**
     * Counts the tag size twice plus the message body. A memoized size of -1 means the size is
     * unknown; the schema then computes it and stores it on the message. The message must be an
     * AbstractMessage or the cast fails.
     */
    @Deprecated

    public static int computeMessageSize(int fieldNumber, ParsedKey message, MessageSchema schema) {
        int fieldSize = computeVarintSize(fieldNumber << 3);
        int dataSize = fieldSize + fieldSize;
        AbstractMessage messageValue = (AbstractMessage) message;
        int i = messageValue.getMemoizedSize();
        if (i == -1) {
            i = schema.getSerializedSize(messageValue);
            messageValue.setMemoizedSize(i);
        }
        return dataSize + i;
    }

}
