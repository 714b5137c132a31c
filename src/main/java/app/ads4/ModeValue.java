/*
 * Value holding a count, a base number and an ad format. Its effective value is the base plus 5
 * for the banner, interstitial and rewarded formats, and the base unchanged for the native format.
 */
package app.ads4;

import java.util.Arrays;

import app.common.StringDecoder;

public final class ModeValue extends ValueBase {
   public final int count;
   public final int base;
   public final AdFormat2 mode;

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof ModeValue)) {
         return false;
      } else {
         ModeValue value = (ModeValue)other;
         // Equality compares count, effective value and mode. It can throw IllegalStateException
         // through effectiveValue when a mode is none of the four handled formats.
         return value.count == this.count && value.effectiveValue() == this.effectiveValue() && value.mode == this.mode;
      }
   }

   public ModeValue(int count, int base, AdFormat2 mode) {
      this.count = count;
      this.base = base;
      this.mode = mode;
   }

   /**
    * Example: base 10 with banner gives 15, and base 10 with nativeFormat gives 10.
    */
   public final int effectiveValue() {
      AdFormat2 mode = this.mode;
      if (mode == AdFormat2.nativeFormat) {
         return this.base;
      } else if (mode == AdFormat2.banner || mode == AdFormat2.interstitial || mode == AdFormat2.rewarded) {
         return this.base + 5;
      } else {
         throw new IllegalStateException(StringDecoder.decode(""));
      }
   }

   @Override
   public final int hashCode() {
      // Hashes base and mode only. Equal objects share a mode and an effective value, and so share
      // a base, which keeps this hash consistent with equals.
      return Arrays.hashCode(new Object[]{this.base, this.mode});
   }

   @Override
   public final String toString() {
      return StringDecoder.decode("") + this.mode + StringDecoder.decode("") + this.base
              + StringDecoder.decode("") + this.count + StringDecoder.decode("");
   }

   public final boolean hasMode() {
      return this.mode != AdFormat2.nativeFormat;
   }
}
