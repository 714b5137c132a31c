/*
 * Decodes size bytes of a ByteBuffer from offset into a String using absolute get calls, so the
 * buffer's position is untouched. A fast loop copies a leading run of single-byte characters, then
 * a general loop dispatches on each lead byte to one-, two-, three- or four-byte forms, leaving
 * three- and four-byte assembly to KeyFactory2.
 */
package app.ads4;

import java.nio.ByteBuffer;

public abstract class Utf8Decoder {

  public static final String decode(ByteBuffer buffer, int offset, int size) throws IoFailure {

    // The OR of the three values is negative if any one is, so one test rejects a negative offset
    // or size or a range past limit; e.g. limit 10, offset 8, size 4 gives 10 - 8 - 4 = -2.
    if ((offset | size | buffer.limit() - offset - size) < 0) {
      throw new ArrayIndexOutOfBoundsException(
          String.format(
              EncodedStrings.decoder.decode(""),
              buffer.limit(),
              offset,
              size));
    }
    int limit = offset + size;
    // size chars always suffice: each byte yields at most one char, and four bytes yield two.
    char[] charArray = new char[size];
    int charCount = 0;
    // Leading run of single-byte characters.
    while (offset < limit) {
      int b = (byte) buffer.get(offset);
      if (!(b >= 0)) {
        break;
      }

      ++offset;
      charArray[charCount++] = (char) b;
    }

    while (offset < limit) {
      int next = offset + 1;
      byte lead = buffer.get(offset);
      if (lead >= 0) {
        int nextCount = charCount + 1;
        charArray[charCount] = (char) lead;
        offset = next;
        charCount = nextCount;
        while (offset < limit) {
          int b = buffer.get(offset);
          if (b >= 0) {
            ++offset;
            charArray[charCount++] = (char) b;
          } else {
            break;
          }
        }
      } else if (lead < (byte) -32) {
        if (next < limit) {
          ++next;
          int nextCount = charCount + 1;
          byte b2 = buffer.get(next - 1);
          if ((lead >= (byte) -62) && !KeyFactory2.isContinuationByte(b2)) {
            // Example: bytes 0xC3 0xA9 give (3 << 6) | 0x29 = 0xE9.
            charArray[charCount] = (char) (((lead & (byte) 31) << 6) | (b2 & (byte) 63));
            charCount = nextCount;
            offset = next;
          } else {
            throw IoFailure.unsupported();
          }
        } else {
          throw IoFailure.unsupported();
        }
      } else if (lead < (byte) -16) {
        if (next < limit - 1) {
          int third = next + 1;
          byte b2 = buffer.get(next);
          byte b3 = buffer.get(third);
          KeyFactory2.decodeThreeBytes(lead, b2, b3, charArray, charCount);
          offset = third + 1;
          charCount += 1;
        } else {
          throw IoFailure.unsupported();
        }
      } else if (next < limit - 2) {
        int third = next + 1;
        byte b2 = buffer.get(next);
        byte b3 = buffer.get(third);
        int fourth = third + 1;
        byte b4 = buffer.get(fourth);
        KeyFactory2.decodeFourBytes(lead, b2, b3, b4, charArray, charCount);
        charCount += 2;
        offset = fourth + 1;
      } else {
        throw IoFailure.unsupported();
      }
    }
    // Only the filled prefix of the array is used; size 0 gives an empty string.
    return new String(charArray, 0, charCount);
  }
}
