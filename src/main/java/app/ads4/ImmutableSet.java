/*
 * Base for immutable hash sets. construct removes duplicates through an open-addressed table sized
 * by chooseTableSize. It returns the shared empty set, a SingletonImmutableSet, or a
 * RegularImmutableSet holding the elements, their hash sum, the table and its mask. equals uses
 * stored hash codes to reject some unequal pairs before a full comparison. asList builds its list
 * view lazily and keeps it in a transient field.
 */
package app.ads4;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
   public static final int ZERO = 0;
   @CheckForNull
   public transient BoxData asListCache;

   /**
    * Returns a power of two large enough to keep the load at or below 0.7. Example: setSize 5
    * gives highestOneBit(4)=4, doubled to 8. Since 8×0.7=5.6 is not below 5, the result is 8.
    */
   public static int chooseTableSize(int setSize) {
      // Sizes below 2 are raised to 2, so the smallest result is 4.
      int size = Math.max(setSize, 2);
      // Sizes below this bound fit in at most 2^30 slots at load 0.7 (2^30×0.7≈751619276.8).
      // Larger sizes get exactly 2^30, and sizes of 2^30 or more fail checkArgument.
      if (size < 751619276) {
         int tableSize = Integer.highestOneBit(size - 1);

         do {
            tableSize += tableSize;
         } while((double)tableSize * 0.7 < (double)size);

         return tableSize;
      } else {
         boolean fits;
         if (size < 1073741824) {
            fits = true;
         } else {
            fits = false;
         }

         Preconditions2.checkArgument(StringDecoder.DebugLog.decodeString(""), fits);
         return 1073741824;
      }
   }

   /**
    * Only the first count entries are read. The array is rewritten in place so the unique elements
    * come first, in first-seen order.
    */
   public static ImmutableSet construct(int count, Object... elements) {
      if (count != 0) {
         if (count != 1) {
            int tableSize = chooseTableSize(count);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            boolean shrink = false;
            int hashCode = 0;
            int uniqueCount = 0;

            // Deduplicates the elements in place using an open-addressing table.
            for(int index = 0; index < count; ++index) {
               Object element = elements[index];
               ElementChecks.checkElementNotNull(index, element);
               int elementHash = element.hashCode();

               // Linear probing from the mixed hash. An empty slot stores the element and moves it
               // to index uniqueCount; an equal element is skipped as a duplicate. Load never
               // passes 0.7, so an empty slot is always reached.
               for(int probe = Hashing.murmurMix(elementHash); true; ++probe) {
                  int slot = probe & mask;
                  Object existing = table[slot];
                  if (existing == null) {
                     elements[uniqueCount] = element;
                     table[slot] = element;
                     // Only unique elements add to the sum, which is the standard Set hash code.
                     hashCode += elementHash;
                     ++uniqueCount;
                     break;
                  }

                  if (existing.equals(element)) {
                     break;
                  }
               }
            }

            // Nulls the trailing entries left over from duplicates.
            Arrays.fill(elements, uniqueCount, count, (Object)null);
            if (uniqueCount == 1) {
               Object single = elements[0];
               single.getClass();
               return new SingletonImmutableSet(single);
            } else if (chooseTableSize(uniqueCount) < tableSize / 2) {
               return construct(uniqueCount, elements);
            } else {
               int length = elements.length;
               int half = length >> 1;
               // The array is trimmed to uniqueCount when less than about three quarters of its
               // length is used. Example: length 10 gives the threshold 2+5=7.
               if (uniqueCount < (length >> 2) + half) {
                  shrink = true;
               }

               Object[] stored = elements;
               if (shrink) {
                  stored = Arrays.copyOf(elements, uniqueCount);
               }

               return new RegularImmutableSet(stored, hashCode, table, mask, uniqueCount);
            }
         } else {
            // With count 1 no table is built; getClass() throws NullPointerException for a null
            // element.
            Object single = elements[0];
            single.getClass();
            return new SingletonImmutableSet(single);
         }
      } else {
         return RegularImmutableSet.EMPTY;
      }
   }

   /**
    * Default list view, built from toArray; RegularImmutableSet overrides it to use its own
    * element array.
    */
   public BoxData createAsList() {
      Object[] elements = this.toArray();
      IndexedListIterator iterator = BoxData.DEFAULT_ITERATOR;
      return BoxData.construct(elements.length, elements);
   }

   @Override
   public final boolean equals(@CheckForNull Object other) {
      if (other == this) {
         return true;
      } else {
         // The fast reject applies only when both sides are RegularImmutableSet instances with
         // different stored hash codes; otherwise SetUtil.setEquals decides.
         if (other instanceof ImmutableSet && this instanceof RegularImmutableSet) {
            ImmutableSet otherSet = (ImmutableSet)other;
            otherSet.getClass();
            if (otherSet instanceof RegularImmutableSet && this.hashCode() != other.hashCode()) {
               return false;
            }
         }

         return SetUtil.setEquals(this, other);
      }
   }

   @Override
   public int hashCode() {
      return SetUtil.setHashCode(this);
   }

   @Override
   public Iterator iterator() {
      return this.listIterator2();
   }

   /**
    * Built on the first call and then reused, because the set never changes.
    */
   @Override
   public BoxData asList() {
      BoxData list = this.asListCache;
      if (list == null) {
         list = this.createAsList();
         this.asListCache = list;
      }

      return list;
   }
}
