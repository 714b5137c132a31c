/*
 * Byte sequences built either from flat literal arrays or from rope concatenation nodes, with
 * static helpers that copy arrays, read a stream and join lists of pieces. concatList and
 * readStream feed buildTree, which splits the pieces in half recursively and joins neighbours.
 * Results under 128 bytes are flattened into one array; larger ones become rope nodes or are
 * regrouped by depth. checkRange and checkIndex each guard bounds with one combined sign test.
 * Subclasses supply size, depth, byte access and copying, and hashCode caches its result in
 * cachedHash.
 */
package app.ads4;

import app.common.StringDecoder;
import app.ui.LogMessageBuilder;
import app.messages.MessageFormatter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public abstract class ByteSequence implements Iterable, Serializable {
   /**
    * Shared instance for the empty sequence; concatList returns it when the list is empty.
    */
   public static final LiteralByteString EMPTY = new LiteralByteString(ByteUtil.EMPTY_BYTES);
   /**
    * Zero means the hash is not yet computed; hashCode never stores zero, so the hash is worked
    * out once and then reused.
    */
   public int cachedHash = 0;

   static {
      // Makes sure Platform is initialized first.
      int platformVersion = Platform.version;
   }

   public static ByteSequence concatList(ArrayList list) {
      int count;
      if (!(list instanceof Collection)) {
         count = 0;

         for(Iterator iterator = list.iterator(); iterator.hasNext(); ++count) {
            iterator.next();
         }
      } else {
         count = list.size();
      }

      // An empty list returns the shared EMPTY instance, which matters because buildTree rejects a
      // count of zero.
      if (count == 0) {
         return EMPTY;
      } else {
         return buildTree(list.iterator(), count);
      }
   }

   /**
    * Returns end minus start after a single test: ORing start, end, the length and size minus end
    * gives a negative value exactly when any of them is negative. Example: start 2, end 5, size 4
    * gives size minus end of -1, so the third exception (end past size) is thrown; start 1, end 3,
    * size 4 returns 2.
    */
   public static int checkRange(int start, int end, int size) {
      int length = end - start;
      if ((start | end | length | size - end) < 0) {
         if (start < 0) {
            throw new IndexOutOfBoundsException(MessageFormatter.appendInt("", new StringBuilder(), start, ""));
         } else if (end < start) {
            throw new IndexOutOfBoundsException(MessageFormatter.appendIntPair("", new StringBuilder(), start, "", end));
         } else {
            throw new IndexOutOfBoundsException(MessageFormatter.appendIntPair("", new StringBuilder(), end, "", size));
         }
      } else {
         return length;
      }
   }

   // Joins the next count pieces of the iterator into one balanced sequence.
   public static ByteSequence buildTree(Iterator iterator, int count) {
      if (count <= 0) {
         Object[] args = new Object[]{count};
         String message = String.format(StringDecoder.decode(""), args);
         throw new IllegalArgumentException(message);
      }

      ByteSequence result;
      if (count == 1) {
         result = (ByteSequence)iterator.next();
      } else {
         // The left half gets count rounded down and the right half gets the rest; with count 5
         // the left takes 2 pieces and the right 3. Both recursions pull from the same iterator,
         // so the left must be built first to keep the bytes in order.
         int half = count >>> 1;
         ByteSequence left = buildTree(iterator, half);
         // result starts out as the right half
         result = buildTree(iterator, count - half);
         // Rejects pairs whose combined size would overflow int; comparing MAX_VALUE minus the
         // left size with the right size avoids computing the overflowing sum.
         if (Integer.MAX_VALUE - left.size() < result.size()) {
            int leftSize = left.size();
            int rightSize = result.size();
            String message = MessageFormatter.appendIntPair("", new StringBuilder(), leftSize, "", rightSize);
            throw new IllegalArgumentException(message);
         }

         // An empty side is dropped: an empty right piece returns left, and an empty left leaves
         // the right piece as the result.
         if (result.size() == 0) {
            result = left;
         } else if (left.size() != 0) {
            int leftSize = left.size();
            int total = result.size() + leftSize;
            // Pairs totalling under 128 bytes are copied into one new flat array, left bytes
            // first. For 40 and 60 bytes, the right piece lands at offset 40 of a 100-byte array.
            if (total < 128) {
               int firstLength = left.size();
               int secondLength = result.size();
               int combinedLength = firstLength + secondLength;
               byte[] bytes = new byte[combinedLength];
               checkRange(0, firstLength, left.size());
               checkRange(0, firstLength + 0, combinedLength);
               if (firstLength > 0) {
                  left.copyTo(0, 0, firstLength, bytes);
               }

               checkRange(0, secondLength, result.size());
               checkRange(firstLength, combinedLength, combinedLength);
               if (secondLength > 0) {
                  result.copyTo(0, firstLength, secondLength, bytes);
               }

               result = new LiteralByteString(bytes);
            } else {
               // When left is a rope whose leftChild plus the right piece is under 128 bytes,
               // those two are flattened into one array and returned in a new node paired with the
               // rope's rightChild.
               if (left instanceof RopeConcatenation) {
                  RopeConcatenation rope = (RopeConcatenation)left;
                  int tailSize = rope.leftChild.size();
                  if (result.size() + tailSize < 128) {
                     ByteSequence tail = rope.leftChild;
                     int tailLength = tail.size();
                     int appendedLength = result.size();
                     int combinedLength = tailLength + appendedLength;
                     byte[] bytes = new byte[combinedLength];
                     checkRange(0, tailLength, tail.size());
                     checkRange(0, tailLength + 0, combinedLength);
                     if (tailLength > 0) {
                        tail.copyTo(0, 0, tailLength, bytes);
                     }

                     checkRange(0, appendedLength, result.size());
                     checkRange(tailLength, combinedLength, combinedLength);
                     if (appendedLength > 0) {
                        result.copyTo(0, tailLength, appendedLength, bytes);
                     }

                     LiteralByteString flattened = new LiteralByteString(bytes);
                     return new RopeConcatenation(rope.rightChild, flattened);
                  }

                  // Otherwise, if the rope's rightChild is deeper than its leftChild and the rope
                  // is deeper than the right piece, the leftChild and the right piece are joined
                  // first, and that node is paired with rightChild.
                  if (rope.rightChild.depth() > rope.leftChild.depth() && rope.depth > result.depth()) {
                     RopeConcatenation inner = new RopeConcatenation(rope.leftChild, result);
                     return new RopeConcatenation(rope.rightChild, inner);
                  }
               }

               // A plain node is made only when the total reaches minLengthForDepth of one more
               // than the deeper side's depth. Otherwise RopeBuilder regroups both pieces and its
               // stack is unwound, each popped piece joined in front of the result built so far.
               if (total >= RopeConcatenation.minLengthForDepth(Math.max(left.depth(), result.depth()) + 1)) {
                  result = new RopeConcatenation(left, result);
               } else {
                  RopeBuilder builder = new RopeBuilder();
                  builder.add(left);
                  builder.add(result);
                  result = (ByteSequence)builder.stack.pop();
                  while(!builder.stack.isEmpty()) {
                     ByteSequence next = (ByteSequence)builder.stack.pop();
                     result = new RopeConcatenation(next, result);
                  }
               }
            }
         }
      }

      return result;
   }

   /**
    * Copies length bytes starting at offset into a new array after a bounds check. Offset 3 with
    * length 4 on a 6-byte array fails, because the end, 7, passes the size.
    */
   public static LiteralByteString copyRange(int offset, int length, byte[] bytes) {
      checkRange(offset, offset + length, bytes.length);
      byte[] copy = new byte[length];
      System.arraycopy(bytes, offset, copy, 0, length);
      return new LiteralByteString(copy);
   }

   /**
    * Throws unless 0 <= index < size, again with one sign test: size minus (index plus 1) goes
    * negative once index reaches size. Index 4 with size 4 gives -1 and the second exception.
    */
   public static void checkIndex(int index, int size) {
      if ((size - (index + 1) | index) < 0) {
         if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(LogMessageBuilder.appendInt("", new StringBuilder(), index));
         } else {
            throw new ArrayIndexOutOfBoundsException(MessageFormatter.appendIntPair("", new StringBuilder(), index, "", size));
         }
      }
   }

   /**
    * Reads into chunks whose capacity starts at 256 and doubles up to a cap of 8192 (256, 512,
    * 1024 … 8192). Each chunk is filled until it is full or the stream ends. The first chunk that
    * gets no bytes ends the loop, and the chunks are joined through concatList.
    */
   public static ByteSequence readStream(FileInputStream in) throws IOException {
      ArrayList chunks = new ArrayList();
      int chunkSize = 256;

      while(true) {
         byte[] buffer = new byte[chunkSize];
         int offset = 0;

         int read;
         // Keeps reading into the same buffer, because one read may return fewer bytes than were
         // asked for.
         while(offset < chunkSize) {
            read = in.read(buffer, offset, chunkSize - offset);
            if (read == -1) {
               break;
            }

            offset += read;
         }

         LiteralByteString chunk;
         if (offset == 0) {
            chunk = null;
         } else {
            // Only the filled part is copied, so a chunk cut short by the end of the stream
            // carries no trailing zeros.
            chunk = copyRange(0, offset, buffer);
         }

         if (chunk == null) {
            return concatList(chunks);
         }

         chunks.add(chunk);
         chunkSize = Math.min(chunkSize + chunkSize, 8192);
      }
   }

   public final byte[] toByteArray() {
      int length = this.size();
      // An empty sequence returns the shared empty array instead of allocating a new one.
      if (length == 0) {
         return ByteUtil.EMPTY_BYTES;
      } else {
         byte[] bytes = new byte[length];
         this.copyTo(0, 0, length, bytes);
         return bytes;
      }
   }

   @Override
   public final String toString() {
      Locale locale = Locale.ROOT;
      // Formats the identity hash in hex, the size, and the escaped contents. Sequences over 50
      // bytes show only their first 47 bytes escaped, followed by a fixed suffix.
      Object[] args = new Object[]{Integer.toHexString(System.identityHashCode(this)), this.size(), this.size() <= 50 ? KeysetUtil.escapeBytes(this) : KeysetUtil.escapeBytes(this.substring(0, 47)).concat(StringDecoder.decode(""))};
      return String.format(locale, StringDecoder.decode(""), args);
   }

   /**
    * Copies the whole array, so later changes to the caller's array do not reach the sequence.
    */
   public static LiteralByteString wrap(byte[] bytes) {
      return copyRange(0, bytes.length, bytes);
   }

   public abstract int partialIsValidUtf8(int state, int offset, int length);

   public abstract boolean isValidUtf8();

   public abstract byte byteAt(int index);

   public abstract ByteBuffer asReadOnlyByteBuffer();

   public abstract ByteSequence substring(int beginIndex, int endIndex);

   public abstract void copyTo(int sourceOffset, int targetOffset, int length, byte[] target);

   public abstract ProtoReader newCodedInput();

   public abstract int depth();

   public abstract int size();

   @Override
   public abstract boolean equals(Object other);

   public abstract String toStringWith(Charset charset);

   @Override
   public final int hashCode() {
      // partialHash runs over all bytes with the length as its seed. A result of 0 is stored as 1,
      // so the zero sentinel in cachedHash keeps meaning "not computed".
      int hash = this.cachedHash;
      if (hash == 0) {
         int length = this.size();
         hash = this.partialHash(length, 0, length);
         if (hash == 0) {
            hash = 1;
         }

         this.cachedHash = hash;
      }

      return hash;
   }

   @Override
   public Iterator iterator() {
      // Iteration goes through newCodedIterator, which subclasses may override; the default wraps
      // this sequence in a ByteIterator.
      return this.newCodedIterator();
   }

   public abstract boolean isBalanced();

   public abstract int partialHash(int hash, int offset, int length);

   public AbstractCursorList newCodedIterator() {
      return new ByteIterator(this);
   }

   public abstract void writeTo(ByteSink sink) throws IOException;

   public abstract byte internalByteAt(int index);
}
