/*
 * Finds a ZIP file's end-of-central-directory record. It reads the tail of the file, meaning the
 * 22-byte fixed record plus up to maxCommentLength comment bytes, into a little-endian buffer. It
 * scans backward for the record signature followed by a comment-length field that fits. It returns
 * a slice starting at the record together with the record's absolute file offset, or null if the
 * file is too short or no record is found.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ZipEndLocator {
  public static Pair findEndOfCentralDirectory(RandomAccessFile file, int maxCommentLength) throws IOException {
    long fileLength = file.length();
    if (fileLength < 22) {
      return null;
    }
    
    // Example: for a 100-byte file with maxCommentLength 65535, the capacity is min(65535, 78) +
    // 22 = 100, so the whole file is read from offset 0.
    int bufferCapacity = (int) Math.min(maxCommentLength, fileLength - 22L) + 22;
    ByteBuffer bufferBytes = ByteBuffer.allocate(bufferCapacity);
    bufferBytes.order(ByteOrder.LITTLE_ENDIAN);
    long readOffset = fileLength - bufferBytes.capacity();
    
    file.seek(readOffset);
    file.readFully(bufferBytes.array(), bufferBytes.arrayOffset(), bufferBytes.capacity());
    checkLittleEndian(bufferBytes);
    int bufferLength = bufferBytes.capacity();
    int endIndex = -1;
    
    if (bufferLength >= 22) {
      int start = bufferLength - 22;
      int length = Math.min(start, 65535);
      // i is the candidate comment length. A record at start - i must store exactly i in its
      // comment-length field at offset 20. For example, a 5-byte comment puts the record 5 bytes
      // before start.
      for (int i = 0; i < length; i++) {
        int index = start - i;
        if (bufferBytes.getInt(index) == 0x6054b50 
            && (char) bufferBytes.getShort(index + 20) == i) {
          endIndex = index;
          break;
        }
      }
    }
    
    if (endIndex == -1) {
      return null;
    }
    ((Buffer) bufferBytes).position(endIndex);
    // A slice starts at the record but defaults to big-endian, so its order has to be set again.
    ByteBuffer result = bufferBytes.slice();
    result.order(ByteOrder.LITTLE_ENDIAN);
    // readOffset + endIndex turns the buffer index back into a position in the file.
    return Pair.create(result, Long.valueOf(readOffset + endIndex));
  }

  /**
   * Rejects any buffer that is not little-endian, because the signature and length reads above
   * depend on that byte order.
   */
  public static void checkLittleEndian(ByteBuffer buffer) {
    if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
      throw new IllegalArgumentException(DebugLog.decodeString(""));
    }
  }
}
