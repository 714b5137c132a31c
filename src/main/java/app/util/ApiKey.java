/*
 * Gathers static helpers: a flag and bounds check that pulls a value out of a packet header, a
 * factory that picks a TaskStrategy from a capacity code, word packing and run encoding over
 * BitVector, ring drawing on a BitMatrix, Calendar comparisons that build on each other from year
 * down to minute, capacity growth and argument checks. Instances also act as a ValueProvider and
 * Callback2, handing out values created through Supplier and finishing them on release.
 */
package app.util;

import app.ads4.ByteReader;
import app.ads4.Callback2;
import app.ads4.Finishable;
import app.ads4.KeyTemplate;
import app.ads4.Level;
import app.bits.BitMatrix;
import app.bits.BitVector;
import app.check.Preconditions;
import app.codec.PackMode;
import app.codec.Packer;
import app.core3.Supplier;
import app.sync2.DebugLog;
import app.core3.ServiceHolder;
import app.sync2.ValueProvider;
import app.task.ActivityHandler;
import app.task.ClientHolder;
import app.task.ConcurrentStrategy;
import app.task.LocationRepository;
import app.task.RemovePayload;
import app.task.TaskOptions;
import app.task.TaskStrategy;

import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ApiKey implements ValueProvider, Callback2 {
   public static final ApiKey DEFAULT = new ApiKey();
   /**
    * Every entry is one of the word sizes packBits accepts: 4, 6, 8, 10 or 12.
    */
   public static final int[] BLOCK_SIZES = new int[]{4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12};
   public static final ApiKey EMPTY = new ApiKey();
   public static final KeyTemplate LEVEL_ONE = new KeyTemplate(1);
   public static final Level LEVEL_THREE = new Level(3);

   // Returns the 33-bit value stored in the adaptation field of the packet at the given offset,
   // or -9223372036854775807L when the packet does not match the id or carries no such value.
   public static long readHeader(ByteReader reader, int offset, int expectedId) {
      reader.seek(offset);
      // Needs at least five unread bytes, four for the header int and one for the length byte read
      // next.
      if (reader.limit - reader.position < 5) {
         return -9223372036854775807L;
      }

      int header = reader.readInt();
      // Bit 23 of the header set rejects the packet; bits 8 to 20, a 13-bit field, must equal
      // expectedId.
      if ((8388608 & header) != 0) {
         return -9223372036854775807L;
      } else if ((8191 & header >> 8) != expectedId) {
         return -9223372036854775807L;
      } else if ((32 & header) != 0 && reader.get() >= 7 && reader.limit - reader.position >= 7 && (16 & reader.get()) == 16) {
         byte[] bytes = new byte[6];
         reader.readBytes(0, 6, bytes);
         // The six bytes are combined by shifts into the result; every rejection path returns
         // Long.MIN_VALUE + 1 instead.
         return (255L & (long)bytes[1]) << 17
               | (255L & (long)bytes[0]) << 25
               | (255L & (long)bytes[2]) << 9
               | (255L & (long)bytes[3]) + (255L & (long)bytes[3])
               | (255L & (long)bytes[4]) >> 7;
      } else {
         return -9223372036854775807L;
      }
   }

   public static TaskStrategy newInstance(int capacity, TaskOptions options, int defaults) {
      // Bit 0 of defaults forces capacity 0 and bit 1 forces TaskOptions.DEFAULT, so
      // newInstance(5, options, 3) acts like newInstance(0, TaskOptions.DEFAULT, 0) and returns a
      // ClientHolder.
      if ((defaults & 1) != 0) {
         capacity = 0;
      }

      if ((defaults & 2) != 0) {
         options = TaskOptions.DEFAULT;
      }

      TaskStrategy strategy;
      // Capacity codes: -2 gives a ConcurrentStrategy sized by ActivityHandler.Defaults.capacity
      // with default options or 1 otherwise; -1 accepts only default options; 0 gives a
      // ClientHolder with default options, else a ConcurrentStrategy of 1; Integer.MAX_VALUE gives
      // a LocationRepository; 1 with SINGLE gives a RemovePayload; any other value gives a
      // ConcurrentStrategy of that capacity.
      if (capacity != -2) {
         if (capacity != -1) {
            if (capacity != 0) {
               strategy = capacity != Integer.MAX_VALUE
                  ? (capacity == 1 && options == TaskOptions.SINGLE ? new RemovePayload(null) : new ConcurrentStrategy(capacity, options, null))
                  : new LocationRepository(null);
            } else {
               strategy = options == TaskOptions.DEFAULT ? new ClientHolder(null) : new ConcurrentStrategy(1, options, null);
            }
         } else {
            boolean isDefault;
            if (options == TaskOptions.DEFAULT) {
               isDefault = true;
            } else {
               isDefault = false;
            }

            // Capacity -1 with non-default options ends in IllegalArgumentException.
            if (isDefault) {
               strategy = new RemovePayload(null);
            } else {
               String message = DebugLog.decodeString("").toString();
               throw new IllegalArgumentException(message);
            }
         }
      } else {
         int bufferCapacity = options == TaskOptions.DEFAULT ? ActivityHandler.Defaults.capacity : 1;
         strategy = new ConcurrentStrategy(bufferCapacity, options, null);
      }

      return strategy;
   }

   // Splits the bits into words of wordSize bits, lets the packer fill in the remaining words
   // and returns the words prefixed with zero padding up to totalBits.
   public static BitVector packBits(BitVector bits, int totalBits, int wordSize) {
      // Only whole words count as data; bits past the last full word are dropped.
      int dataWords = bits.size / wordSize;
      PackMode mode;
      // A wordSize other than 4, 6, 8, 10 or 12 throws IllegalArgumentException.
      if (wordSize != 4) {
         if (wordSize != 6) {
            if (wordSize != 8) {
               if (wordSize != 10) {
                  if (wordSize != 12) {
                     String message = DebugLog.decodeString("").concat(String.valueOf(wordSize));
                     throw new IllegalArgumentException(message);
                  }

                  mode = PackMode.SIZE_12;
               } else {
                  mode = PackMode.SIZE_10;
               }
            } else {
               mode = PackMode.SIZE_8;
            }
         } else {
            mode = PackMode.SIZE_6;
         }
      } else {
         mode = PackMode.SIZE_4;
      }

      Packer packer = new Packer(mode);
      // Holds totalBits / wordSize words; those after the data words stay zero until the packer
      // fills them.
      int[] words = new int[totalBits / wordSize];

      for (int index = 0; index < bits.size / wordSize; index++) {
         int word = 0;
         int bit = 0;

         while (true) {
            if (bit >= wordSize) {
               words[index] = word;
               break;
            }

            boolean set = bits.get(index * wordSize + bit);
            int value;
            if (set) {
               // Bits fill a word from its most significant end, so the word's first bit has
               // weight 2^(wordSize-1).
               value = 1 << wordSize - bit - 1;
            } else {
               value = 0;
            }

            word |= value;
            bit++;
         }
      }

      packer.pack(words.length - dataWords, words);
      // Example: totalBits 26, wordSize 6 and 12 input bits give 2 data words in an array of 4, 2
      // words for the packer and 2 leading zero bits, for a result of 2 + 4 × 6 = 26 bits.
      int padding = totalBits % wordSize;
      BitVector result = new BitVector();
      result.append(0, padding);

      for (int i = 0; i < words.length; i++) {
         result.append(words[i], wordSize);
      }

      return result;
   }

   // Cuts the bits into words of wordSize bits; a word whose upper bits are all equal gets a
   // complementing lowest bit, and the bit it displaced is read again as part of the next word.
   public static BitVector encodeRuns(int wordSize, BitVector bits) {
      BitVector result = new BitVector();
      int size = bits.size;
      // Covers every bit of a word but the lowest; for wordSize 4 it is 0b1110.
      int mask = (1 << wordSize) - 2;

      for (int start = 0; start < size; start += wordSize) {
         int word = 0;

         for (int bit = 0; bit < wordSize; bit++) {
            int index = start + bit;
            // Positions past the end of the input read as 1, padding the last word with ones.
            if (index >= size || bits.get(index)) {
               word |= 1 << wordSize - 1 - bit;
            }
         }

         int upperBits = word & mask;
         // Example with wordSize 4: 0b1111 is written as 0b1110 and 0b0000 as 0b0001, and in both
         // cases the next word begins only three bits later.
         if (upperBits == mask) {
            result.append(upperBits, wordSize);
         } else if (upperBits == 0) {
            result.append(word | 1, wordSize);
         } else {
            // Mixed upper bits are written unchanged and the next word starts a full wordSize
            // later.
            result.append(word, wordSize);
            continue;
         }

         // Undoes one bit of the loop step so the next word starts wordSize - 1 bits on.
         start--;
      }

      return result;
   }

   // Sets square rings at even distances around the center, then the marks next to them.
   public static void setSymmetric(BitMatrix matrix, int center, int size) {
      int distance = 0;

      // Radii run 0, 2, 4 and on while below size; radius 0 sets only the center cell.
      while (distance < size) {
         int low = center - distance;
         int position = low;

         // Each pass sets one cell on each of the four sides of the square spanning center -
         // distance to center + distance.
         while (position <= center + distance) {
            matrix.set(position, low);
            matrix.set(position, center + distance);
            matrix.set(low, position);
            matrix.set(center + distance, position);
            position++;
         }

         distance += 2;
      }

      // The marks sit at center - size and center + size, one or two steps past the outermost ring
      // depending on whether size is odd or even; center 5 with size 4 draws rings of radius 0 and
      // 2, then marks at 1, 2 and 9.
      int corner = center - size;
      matrix.set(corner, corner);
      int next = corner + 1;
      matrix.set(next, corner);
      matrix.set(corner, next);
      int far = center + size;
      matrix.set(far, corner);
      matrix.set(far, next);
      matrix.set(far, far - 1);
   }

   @Override
   public Object provideValue() {
      List registry = ServiceHolder.registry;
      return Supplier.INSTANCE.get().create();
   }

   @Override
   public void release(Object value) {
      ((Finishable)value).finish();
   }

   public static final Map firstEntryMap(AbstractMap map) {
      String mapName = DebugLog.decodeString("");
      Preconditions.checkNotNull(map, mapName);
      // An empty map makes next() throw NoSuchElementException; otherwise the entry is the first
      // in the map's iteration order.
      Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
      // The immutable one-entry result keeps this entry's key and value as they are now, even if
      // the source map later changes.
      Map result = Collections.singletonMap(entry.getKey(), entry.getValue());
      String resultName = DebugLog.decodeString("");
      Preconditions.checkNotEmpty(result, resultName);
      return result;
   }

   public static final boolean isSameDay(Calendar first, Calendar second) {
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      boolean same;
      // Field 6 is DAY_OF_YEAR, so together with the year check this matches one calendar date.
      if (isSameYear(first, second) && first.get(6) == second.get(6)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public static final boolean isSameHour(Calendar first, Calendar second) {
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      boolean same;
      // Field 11 is HOUR_OF_DAY (0 to 23), compared only once the dates match.
      if (isSameDay(first, second) && first.get(11) == second.get(11)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public static final boolean isSameMinute(Calendar first, Calendar second) {
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      boolean same;
      // Field 12 is MINUTE; seconds and finer fields are never compared.
      if (isSameHour(first, second) && first.get(12) == second.get(12)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public static void checkArgument(boolean condition) {
      if (!condition) {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Same as checkArgument but the exception carries the given message.
    */
   public static void requireArgument(String message, boolean condition) {
      if (!condition) {
         throw new IllegalArgumentException(message);
      }
   }

   public static void requireState(String message, boolean condition) {
      if (!condition) {
         throw new IllegalStateException(message);
      }
   }

   public static final int expandCapacity(int capacity) {
      // Negative capacities come back unchanged.
      if (capacity >= 0) {
         if (capacity < 3) {
            capacity++;
         } else if (capacity < 1073741824) {
            // Sizes the result so capacity fills at most 75% of it, for example 12 becomes (int)(1
            // + 16.0) = 17; inputs of 2^30 and up become Integer.MAX_VALUE.
            capacity = (int)(1.0F + (float)capacity / 0.75F);
         } else {
            capacity = Integer.MAX_VALUE;
         }
      }

      return capacity;
   }

   public static final boolean isSameMonth(Calendar first, Calendar second) {
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      boolean same;
      // Field 2 is MONTH, compared only once the years match.
      if (isSameYear(first, second) && first.get(2) == second.get(2)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public static void checkState(boolean condition) {
      if (!condition) {
         throw new IllegalStateException();
      }
   }

   public static final boolean isSameYear(Calendar first, Calendar second) {
      DebugLog.decodeString("");
      DebugLog.decodeString("");
      boolean same;
      // Field 1 is YEAR; each calendar's own fields are read, so calendars in different time zones
      // are compared by their local values.
      if (first.get(1) == second.get(1)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public static boolean equalsNullSafe(String text, Object other) {
      boolean equal = false;
      // The same reference, both null included, counts as equal; a null text with a non-null other
      // is unequal; otherwise String.equals decides.
      if (text == other) {
         equal = true;
      } else {
         if (text == null) {
            return false;
         }

         if (text.equals(other)) {
            equal = true;
         }
      }

      return equal;
   }
}
