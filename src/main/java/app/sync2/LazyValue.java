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
   public final ValueProvider supplier;

   public final Object resolve(Object local) {
      synchronized(this.lock) {
         if (local != null) {
            return local;
         }
      }

      if (CoroutineUtils.UNSET == null) {
         return this.defaultValue;
      }

      synchronized(STATIC_LOCK) {
         if (CoroutineHelper.isInProgress()) {
            return this.cachedValue == null ? this.defaultValue : this.cachedValue;
         }
      }

      try {
         for (LazyValue value : (List<LazyValue>) LazyValueRegistry.registry) {
            if (CoroutineHelper.isInProgress()) {
               throw new IllegalStateException(DebugLog.decodeString(""));
            }

            Object provided = null;

            try {
               ValueProvider provider = value.supplier;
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

      ValueProvider provider = this.supplier;
      if (provider == null) {
         return this.defaultValue;
      }

      try {
         return provider.provideValue();
      } catch (SecurityException e) {
         return this.defaultValue;
      } catch (IllegalStateException e) {
         return this.defaultValue;
      }
   }

   public LazyValue(String key, Object defaultValue, Object secondaryValue, ValueProvider supplier) {
      this.key = key;
      this.defaultValue = defaultValue;
      this.secondaryValue = secondaryValue;
      this.supplier = supplier;
   }
}
