/*
 * Serializes protobuf wire-format data into a caller-supplied byte array, starting at index 0 and
 * advancing the mutable position field after each write. Field methods first write a tag built as
 * fieldNumber << 3 | wireType through writeLengthPrefix, then the value through a no-tag helper:
 * base-128 varints (writeLengthPrefix, writeUInt64NoTag), little-endian fixed words (writeTag for
 * four bytes, writeUInt64Raw for eight), single bytes, or length-prefixed payloads. Out-of-range
 * writes surface as IndexOutOfBoundsIOException carrying position, limit and the requested byte
 * count. Position is a plain field with no locking.
 */
package app.ads4;

import java.io.IOException;

/**
 * A {@link ByteSink} that serializes proto in the wire format to a pre-allocated byte array.
 */
public final class ByteArrayProtoWriter extends ByteSink {
  public final byte[] buffer;
  /**
   * Usable length from the constructor; the fast varint path compares against it, while the other
   * writes rely on the array's own bounds check.
   */
  public final int limit;
  /**
   * Index of the next byte to write, starting at 0.
   */
  public int position;

  public ByteArrayProtoWriter(byte[] buffer, int length) {
    super(0);
    // OR-ing the two values gives a negative result if length is negative or exceeds
    // buffer.length; for a 10-byte buffer and length 12, 10 - 12 = -2 and the check throws.
    if ((buffer.length - length | length) < 0) {
      throw new IllegalArgumentException(
          String.format(
              StringPool.Decoder.decodeString(""),
              buffer.length, 0, length));
    }
    this.buffer = buffer;
    this.position = 0;
    this.limit = length;
  }

  @Override
  public void writeByteNoTag(byte value) throws IOException {
    try {
      buffer[position++] = value;
    } catch (IndexOutOfBoundsException e) {
      throw new IndexOutOfBoundsIOException(
          String.format(StringPool.Decoder.decodeString(""), position, limit, 1), e);
    }
  }

  @Override
  public void writeByteArray(int offset, int length, byte[] value) throws IOException {
    try {
      // System.arraycopy checks all bounds before copying, so on failure nothing is copied and
      // position is not advanced.
      System.arraycopy(value, offset, buffer, position, length);
      position += length;
    } catch (IndexOutOfBoundsException e) {
      throw new IndexOutOfBoundsIOException(
          String.format(StringPool.Decoder.decodeString(""), position, limit, length), e);
    }
  }

  @Override
  public void writeEnum(int fieldNumber, int value) throws IOException {
    // Wire type 0 tag, then the value through writeRawByte, which sign-extends negative values.
    writeLengthPrefix(fieldNumber << 3);
    writeRawByte(value);
  }

  @Override
  public void writeFixed64(int fieldNumber, long value) throws IOException {
    // Wire type 1 tag, then eight little-endian bytes.
    writeLengthPrefix(fieldNumber << 3 | 1);
    writeUInt64Raw(value);
  }

  @Override
  public void writeSFixed32(int fieldNumber, int value) throws IOException {
    // Wire type 0 tag, then the value as an unsigned 32-bit varint, so a negative value takes five
    // bytes.
    writeLengthPrefix(fieldNumber << 3);
    writeLengthPrefix(value);
  }

  @Override
  public void writeUInt64(int fieldNumber, long value) throws IOException {
    writeLengthPrefix(fieldNumber << 3);
    writeUInt64NoTag(value);
  }

  @Override
  public void writeInt32(int fieldNumber, int value) throws IOException {
    // Wire type 5 tag, then the value as four little-endian bytes through writeTag.
    writeLengthPrefix(fieldNumber << 3 | 5);
    writeTag(value);
  }

  @Override
  public void writeFixed32(int fieldNumber, int wireType) throws IOException {
    // Writes only the tag; field 3 with wire type 2 gives 3 << 3 | 2 = 26, a single byte.
    writeLengthPrefix(fieldNumber << 3 | wireType);
  }

  @Override
  public void writeUInt64Raw(long value) throws IOException {
    try {
      byte[] buffer = this.buffer;
      int position = this.position;
      // Least significant byte first: 0x0102030405060708 is stored as 08 07 06 05 04 03 02 01.
      buffer[position++] = (byte) (0xFF & value);
      buffer[position++] = (byte) (0xFF & (value >> 8));
      buffer[position++] = (byte) (0xFF & (value >> 16));
      buffer[position++] = (byte) (0xFF & (value >> 24));
      buffer[position++] = (byte) (0xFF & (value >> 32));
      buffer[position++] = (byte) (0xFF & (value >> 40));
      buffer[position++] = (byte) (0xFF & (value >> 48));
      // The stored position only advances right before the last byte is written.
      this.position = position + 1;
      buffer[position] = (byte) (0xFF & (value >> 56));
    } catch (IndexOutOfBoundsException e) {
      throw new IndexOutOfBoundsIOException(
          String.format(StringPool.Decoder.decodeString(""), this.position, limit, 1), e);
    }
  }

  @Override
  public void writeTag(int value) throws IOException {
    try {
      byte[] buffer = this.buffer;
      int position = this.position;
      // Four little-endian bytes: 0x11223344 becomes 44 33 22 11.
      buffer[position++] = (byte) ((value) & 0xFF);
      buffer[position++] = (byte) ((value >> 8) & 0xFF);
      buffer[position++] = (byte) ((value >> 16) & 0xFF);
      // The stored position only advances right before the last byte is written.
      this.position = position + 1;
      buffer[position] = (byte) ((value >> 24) & 0xFF);
    } catch (IndexOutOfBoundsException e) {
      throw new IndexOutOfBoundsIOException(
          String.format(StringPool.Decoder.decodeString(""), this.position, limit, 1), e);
    }
  }

  @Override
  public void writeRawByte(int value) throws IOException {
    // Non-negative ints use the short 32-bit varint; negative ones are sign-extended to 64 bits
    // and take ten bytes, so -1 becomes nine 0xFF bytes and a final 0x01.
    if (value >= 0) {
      writeLengthPrefix(value);
    } else {
      writeUInt64NoTag(value);
    }
  }

  @Override
  public void writeBool(int fieldNumber, boolean value) throws IOException {
    writeLengthPrefix(fieldNumber << 3);
    // Booleans are one raw byte, 1 for true and 0 for false.
    writeByteNoTag(value ? (byte) 1 : (byte) 0);
  }

  @Override
  public void writeLengthPrefix(int value) throws IOException {
    try {
      while (true) {
        // Emits seven bits per byte, lowest group first, with the 0x80 continuation bit on all but
        // the last; 300 becomes 0xAC 0x02. The unsigned shift lets a negative int end after five
        // bytes.
        if ((value & ~0x7F) == 0) {
          buffer[position++] = (byte) value;
          return;
        } else {
          buffer[position++] = (byte) ((value & 0x7F) | 0x80);
          value >>>= 7;
        }
      }
    } catch (IndexOutOfBoundsException e) {
      throw new IndexOutOfBoundsIOException(
          String.format(StringPool.Decoder.decodeString(""), position, limit, 1), e);
    }
  }

  @Override
  public void writeMessage(int fieldNumber, ParsedKey value, MessageSchema schema)
      throws IOException {
    writeLengthPrefix(fieldNumber << 3 | 2);
    final SizedMessage message = (SizedMessage) value;
    // A memoized size of -1 means not yet computed; caching the result lets later writes of the
    // same message skip the schema walk.
    int size = message.getMemoizedSize();
    if (size == -1) {
      size = schema.getSerializedSize(message);
      message.setMemoizedSize(size);
    }
    // The length prefix must precede the body, so the size has to be known before schema.writeTo
    // emits the fields through wrapper.
    writeLengthPrefix(size);
    schema.writeTo(value, wrapper);
  }

  @Override
  public void writeBytes(int fieldNumber, ByteSequence value) throws IOException {
    writeLengthPrefix(fieldNumber << 3 | 2);
    // Length-delimited: tag, byte count, then the sequence copies itself into this writer.
    writeLengthPrefix(value.size());
    value.writeTo(this);
  }

  @Override
  public void writeUInt64NoTag(long value) throws IOException {
    // Ten bytes is the longest 64-bit varint, so with that much room before limit the unchecked
    // UnsafeBytes stores stay within limit.
    if (unsafeEnabled && limit - position >= 10) {
      // Fast path: we have enough bytes left in the buffer to guarantee that the writes are safe.
      while (true) {
        if ((value & ~0x7FL) == 0) {
          UnsafeBytes.putByteInArray(buffer, position++, ((byte) value));
          return;
        } else {
          UnsafeBytes.putByteInArray(buffer, position++, ((byte) ((value & 0x7F) | 0x80)));
          value >>>= 7;
        }
      }
    } else {
      // Slow path: do bounds checking
      try {
        while (true) {
          if ((value & ~0x7FL) == 0) {
            buffer[position++] = ((byte) value);
            return;
          } else {
            buffer[position++] = ((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
          }
        }
      } catch (IndexOutOfBoundsException e) {
        throw new IndexOutOfBoundsIOException(
            String.format(StringPool.Decoder.decodeString(""), position, limit, 1), e);
      }
    }
  }

  @Override
  public void writeStringField(int fieldNumber, String value) throws IOException {
    writeLengthPrefix(fieldNumber << 3 | 2);
    // Saved so the position can be rewound to just after the tag if encoding throws
    // IndexRangeException.
    int oldPosition = position;

    try {
      // UTF-8 byte length of the string is at least its UTF-16 code unit length (value.length()),
      // and at most 3 times of it. We take advantage of this in both branches below.
      int maxLength = value.length() * 3;
      int maxLengthVarIntSize = computeVarintSize(maxLength);
      int minLengthVarIntSize = computeVarintSize(value.length());
      // When both bounds need the same varint width, that width is reserved, the string is encoded
      // after the gap and the exact length is filled in afterwards, avoiding a separate length
      // pass.
      if (minLengthVarIntSize == maxLengthVarIntSize) {
        position = oldPosition + minLengthVarIntSize;
        int newPosition = Utf8Codec.encode(value, buffer, position, limit - position);
        // Since this class is stateful and tracks the position, we rewind and store the
        // state, prepend the length, then reset it back.
        int length = newPosition - oldPosition - minLengthVarIntSize;
        position = oldPosition;
        writeLengthPrefix(length);
        position = newPosition;
      } else {
        // Otherwise the exact UTF-8 length is computed first, an extra pass over the string, and
        // the prefix is written before encoding.
        int length = Utf8Codec.encodedLength(value);
        writeLengthPrefix(length);
        position = Utf8Codec.encode(value, buffer, position, limit - position);
      }
    } catch (IndexRangeException e) {
      // The partial output is abandoned and the string goes to writeUnknownSizeString along with
      // the exception.
      position = oldPosition;
      writeUnknownSizeString(value, e);
    } catch (IndexOutOfBoundsException e) {
      throw new IndexOutOfBoundsIOException(e);
    }
  }
}
