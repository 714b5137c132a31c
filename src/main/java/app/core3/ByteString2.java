/*
 * Implements a byte string over an entire byte array: its size is the array length, and byte
 * reads, UTF-8 checks, charset decoding and writeTo all work on that array directly. equals
 * compares sizes first and lets other byte string kinds decide for themselves. For two instances
 * of this class it rejects early on differing cached hashes, then compares bytes.
 */
package app.core3;

import app.sync2.DebugLog;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Byte string backed by a whole byte array.
 */
public class ByteString2 extends AbstractByteString {
  public ByteString2(byte[] bytes) {
    // Fails at construction with a NullPointerException when bytes is null.
    bytes.getClass();
    this.bytes = bytes;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    byte[] data = bytes;
    int size = size();
    ((CodedOutputStreamImpl) output).writeByteArray(size, data);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ByteString)) {
      return false;
    }
    if (size() != ((ByteString) obj).size()) {
      return false;
    }
    if (size() == 0) {
      return true;
    }
    if (!(obj instanceof ByteString2)) {
      // Another ByteString kind of the same nonzero size decides equality from its own side.
      return obj.equals(this);
    }
    ByteString2 other = (ByteString2) obj;
    int thisHash = memoizedHashCode;
    int otherHash = other.memoizedHashCode;
    // Differing cached hashes mean the contents differ.
    if (thisHash == 0 || otherHash == 0 || thisHash == otherHash) {
      int size = size();
      if (size > other.size()) {
        int size2 = size();
        String message = DebugLog.decodeString("") + size + size2;
        throw new IllegalArgumentException(message);
      }
      if (size > other.size()) {
        int size4 = other.size();
        String message = Texts.MessageBuilder.build("", new StringBuilder(), size, "",
            size4);
        throw new IllegalArgumentException(message);
      }
      byte[] thisBytes = bytes;
      byte[] otherBytes = other.bytes;
      other.finishCopy();
      int i5 = 0;
      int i6 = 0;
      // The sizes are equal here, so the loop walks indexes 0 to size-1 in both arrays and returns
      // false at the first differing byte.
      while (true) {
        if (i5 >= size) {
          return true;
        }
        if (thisBytes[i5] != otherBytes[i6]) {
          return false;
        }
        i5++;
        i6++;
      }
    } else {
      return false;
    }
  }

  public void finishCopy() {
  }

  @Override
  public final String toString(Charset charset) {
    return new String(bytes, 0, size(), charset);
  }

  @Override
  public final ByteString2 substring() {
    int checkBounds = ByteString.checkBounds(0, 47, size());
    // A zero bounds result gives the shared EMPTY instance, otherwise a view over this same array.
    return checkBounds == 0 ? ByteString.EMPTY
                            : new ByteArrayView(bytes, checkBounds);
  }

  @Override
  public final boolean isValidUtf8() {
    byte[] data = bytes;
    return Utf8Utils.isValidUtf8(0, size() + 0, data);
  }

  @Override
  public final int partialHash(int i, int i2) {
    byte[] data = bytes;
    Charset charset = Bytes.charset;
    // Folds the first i2 bytes into the running hash i as i*31+byte, with bytes sign-extended;
    // starting at i=1 over {2,3}: 1*31+2=33, then 33*31+3=1026.
    for (int i4 = 0; i4 < i2; i4++) {
      i = (i * 31) + data[i4];
    }
    return i;
  }

  @Override
  public byte byteAt(int i) {
    return bytes[i];
  }

  @Override
  public int size() {
    return bytes.length;
  }

  public final byte[] bytes;

  @Override
  public byte byteAtChecked(int i) {
    return bytes[i];
  }
}
