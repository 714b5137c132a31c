/*
 * Hash set built by ImmutableSet.construct. The first size slots of elements hold the unique
 * elements in first-seen order, and table is the open-addressed lookup table indexed with mask.
 * contains probes the table; iteration, asList and copyIntoArray read the elements array; hashCode
 * returns the sum stored at construction.
 */
package app.ads4;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class RegularImmutableSet extends ImmutableSet {
   public static final Object[] EMPTY_ARRAY = new Object[0];
   /**
    * Shared empty instance: its zero-length table makes contains return false without probing.
    */
   public static final RegularImmutableSet EMPTY = new RegularImmutableSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
   public final transient Object[] elements;
   public final transient int hashCode;
   public final transient Object[] table;
   public final transient int mask;
   public final transient int size;

   public RegularImmutableSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
      this.elements = elements;
      this.hashCode = hashCode;
      this.table = table;
      this.mask = mask;
      this.size = size;
   }

   @Override
   public final boolean contains(@CheckForNull Object target) {
      Object[] table = this.table;
      if (target != null) {
         if (table.length == 0) {
            return false;
         } else {
            // The start slot here must match the one construct used (Hashing.murmurMix of
            // hashCode), or stored elements would not be found.
            int probe = Hashing.hashOf(target);

            int slot;
            while(true) {
               slot = probe & this.mask;
               Object candidate = table[slot];
               // Elements are never removed, so an empty slot ends the probe run and proves
               // absence.
               if (candidate == null) {
                  return false;
               }

               if (candidate.equals(target)) {
                  return true;
               }

               ++probe;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public final int copyIntoArray(int offset, Object[] destination) {
      System.arraycopy(this.elements, 0, destination, offset, this.size);
      return offset + this.size;
   }

   @Override
   public final BoxData createAsList() {
      Object[] elements = this.elements;
      // Passes size because the backing array can be longer than size when construct did not trim
      // it.
      return BoxData.construct(this.size, elements);
   }

   @Override
   public final int internalArrayStart() {
      return 0;
   }

   @Override
   public final int elementCount() {
      return this.size;
   }

   @Override
   public final AbstractCursorList listIterator2() {
      return this.asList().listIterator(0);
   }

   @Override
   public final Object[] internalArray() {
      return this.elements;
   }

   @Override
   public final int hashCode() {
      return this.hashCode;
   }

   @Override
   public final Iterator iterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public final int size() {
      return this.size;
   }

   protected boolean isPartialArray() {
      throw new AbstractMethodError();
   }
}
