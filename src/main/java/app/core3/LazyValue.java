/*
 * Memoizing supplier that calls its wrapped supplier at most once, using double-checked locking,
 * then caches the result and drops the supplier reference.
 */
package app.core3;

import app.sync2.DebugLog;
import javax.annotation.CheckForNull;

public final class LazyValue implements Supplier {
    @CheckForNull
    public volatile Supplier supplier;
    @CheckForNull
    public Object cachedValue;
    public volatile boolean initialized;

    @Override
    public final Object get() {
        if (!this.initialized) {
            // The volatile flag gives a lock-free fast path. The second check inside the lock
            // stops two threads from both calling the supplier.
            synchronized (this) {
                if (!this.initialized) {
                    Supplier supplier = this.supplier;
                    // If this throws, initialized stays false and the next call retries.
                    Object t = supplier.get();
                    this.cachedValue = t;
                    // cachedValue is written before the volatile flag, so any thread that sees the
                    // flag set also sees the value.
                    this.initialized = true;
                    this.supplier = null;
                    return t;
                }
            }
        }
        return this.cachedValue;
    }

    @Override
    public final String toString() {
        Object obj = this.supplier;
        StringBuilder stringBuilder = new StringBuilder();
        String str = DebugLog.decodeString("");
        stringBuilder.append(str);
        // A null supplier means the value has already been computed, so the cached value is shown
        // instead.
        if (obj == null) {
            StringBuilder stringBuilder2 = new StringBuilder();
            str = DebugLog.decodeString("");
            Object obj2 = this.cachedValue;
            str = stringBuilder2.append(str).append(obj2).append(DebugLog.decodeString("")).toString();
        } else {
            str = String.valueOf(obj);
        }
        return stringBuilder.append(str).append(DebugLog.decodeString("")).toString();
    }

    public LazyValue(Supplier supplier) {
        this.supplier = supplier;
    }
}
