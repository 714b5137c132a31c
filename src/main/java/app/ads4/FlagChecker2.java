/*
 * SparseStore subclass that holds an atomic state reference and offers a static test on the low
 * two bits of a mode value.
 */
package app.ads4;

import java.util.concurrent.atomic.AtomicReference;

public final class FlagChecker2 extends SparseStore {
   public final AtomicReference stateRef = new AtomicReference(new ValueKey());

   /**
    * Returns true when the low bits of mode are 3, or when they are 2 and requireByteBuffer is
    * set. For example, mode 6 gives 2, which passes only with the flag.
    */
   public static boolean hasFlag(int mode, boolean requireByteBuffer) {
      int accessMode = mode & 3;
      if (accessMode != 3) {
         if (!requireByteBuffer) {
            return false;
         }

         if (accessMode != 2) {
            return false;
         }
      }

      return true;
   }
}
