/*
 * A registered value whose resolve returns a given local value, or else a value from its
 * ServiceSupplier with the default as fallback. Off the main thread, resolve first refreshes the
 * cachedValue of every LazyValue in CacheSettings.registry; on the main thread it only reads this
 * value's cache. STATIC_LOCK guards those cache reads and writes.
 */
package app.sync2;

import java.util.List;

import app.util2.CoroutineUtils;

public final class LazyValue {
   public static final Object STATIC_LOCK = new Object();
   public final Object lock = new Object();
   public volatile Object cachedValue = null;
   public final String key;
   public final Object defaultValue;
   public final Object secondaryValue;
   public final ServiceSupplier supplier;

   public final Object resolve(Object local) {
      synchronized(this.lock) {
         if (local != null) {
            return local;
         }
      }

      // Without a CoroutineUtils helper no supplier is consulted and the default is returned.
      if (CoroutineUtils.helper == null) {
         return this.defaultValue;
      }

      synchronized(STATIC_LOCK) {
         if (CoroutineHelper.isMainThread()) {
            return this.cachedValue == null ? this.defaultValue : this.cachedValue;
         }
      }

      try {
         for (LazyValue value : (List<LazyValue>) CacheSettings.registry) {
            if (CoroutineHelper.isMainThread()) {
               // This exception is outside the inner catch and the outer one catches only
               // SecurityException, so it propagates out of resolve.
               throw new IllegalStateException(DebugLog.decodeString(""));
            }

            Object provided = null;

            try {
               ServiceSupplier provider = value.supplier;
               if (provider != null) {
                  provided = provider.provideValue();
               }
            } catch (IllegalStateException e) {
               // the cached value is cleared
            }

            synchronized(STATIC_LOCK) {
               value.cachedValue = provided;
            }
         }
      } catch (SecurityException e) {
         // falls back to this value's own supplier below
      }

      ServiceSupplier provider = this.supplier;
      if (provider == null) {
         return this.defaultValue;
      }

      try {
         // The result comes from a fresh supplier call, not from the cachedValue set in the loop;
         // either caught exception type gives the default.
         return provider.provideValue();
      } catch (SecurityException e) {
         return this.defaultValue;
      } catch (IllegalStateException e) {
         return this.defaultValue;
      }
   }

   public LazyValue(String key, Object defaultValue, Object secondaryValue, ServiceSupplier supplier) {
      this.key = key;
      this.defaultValue = defaultValue;
      this.secondaryValue = secondaryValue;
      this.supplier = supplier;
   }
}
