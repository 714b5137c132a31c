/*
 * Copies ten settings, captured at construction, into a Bundle given to writeTo, each under its
 * own key. The two optional ints are written only when SdkFlags.optionalFlagKey reads as true
 * through zzba.zzc(). Otherwise those two keys are skipped and the other eight are still written.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

import app.common.StringDecoder;

public final class BundleWriter implements Contributor {
   public final int firstInt;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final int secondInt;
   public final int optionalFirst;
   public final int optionalSecond;
   public final int thirdInt;
   public final int fourthInt;
   public final float floatValue;
   public final boolean lastFlag;

   @Override
   public final void writeTo(Object target) {
      // The target must be a Bundle; any other object fails this cast with ClassCastException.
      Bundle bundle = (Bundle)target;
      bundle.putInt(StringDecoder.decode(""), this.firstInt);
      bundle.putBoolean(StringDecoder.decode(""), this.firstFlag);
      bundle.putBoolean(StringDecoder.decode(""), this.secondFlag);
      bundle.putInt(StringDecoder.decode(""), this.secondInt);
      FlagKey flagKey = SdkFlags.optionalFlagKey;
      // The flag value is cast to Boolean and unboxed, so a null result would throw
      // NullPointerException here.
      if ((Boolean) zzba.zzc().FNpy(flagKey)) {
         bundle.putInt(StringDecoder.decode(""), this.optionalFirst);
         bundle.putInt(StringDecoder.decode(""), this.optionalSecond);
      }

      bundle.putInt(StringDecoder.decode(""), this.thirdInt);
      bundle.putInt(StringDecoder.decode(""), this.fourthInt);
      bundle.putFloat(StringDecoder.decode(""), this.floatValue);
      bundle.putBoolean(StringDecoder.decode(""), this.lastFlag);
   }

   /**
    * The parameters come in a different order from the fields: the float is fourth and firstFlag
    * fifth. Callers must follow this signature's order, or values land in the wrong keys without
    * any error.
    */
   public BundleWriter(int firstInt, int secondInt, int optionalFirst, float floatValue, boolean firstFlag, boolean secondFlag, int optionalSecond, int thirdInt, int fourthInt, boolean lastFlag) {
      this.firstInt = firstInt;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.secondInt = secondInt;
      this.optionalFirst = optionalFirst;
      this.optionalSecond = optionalSecond;
      this.thirdInt = thirdInt;
      this.fourthInt = fourthInt;
      this.floatValue = floatValue;
      this.lastFlag = lastFlag;
   }
}
