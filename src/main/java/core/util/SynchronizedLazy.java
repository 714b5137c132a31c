/*
 * Computes the value at most once using double-checked locking. After initialization, an unlocked
 * read of the volatile value field serves each call. The first callers synchronize on lock, which
 * is this object. ChipHelper.cachedHelper marks the state where no value exists yet.
 */
package core.util;

import app.sync2.DebugLog;
import app.ui.chips.ChipHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Lazy value computed once while holding a lock.
 */
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    public SynchronizedLazy(Function0 initializer) {
        Intrinsics.checkNotNull(initializer, DebugLog.decodeString(""));
        this.initializer = initializer;
        this.value = ChipHelper.cachedHelper;
        // Locking on this object means outside code that synchronizes on the instance competes
        // with initialization.
        this.lock = this;
    }

    private Object writeReplace() {return new ResolvedLazy<>(getValue());}

    public Function0<? extends T> initializer;

    public volatile Object value;

    public final Object lock;

    @Override
    public final T getValue() {
        Object _v1 = this.value;
        if (_v1 != ChipHelper.cachedHelper) {
            return (T) _v1;
        }
        synchronized (lock) {
            Object _v2 = value;
            // Rechecked under the lock because another thread may have stored the value after the
            // unlocked read; if the initializer throws, value stays unset and the next call
            // retries.
            if (_v2 == ChipHelper.cachedHelper) {
                Function0<? extends T> typedValue = initializer;
                Intrinsics.checkNotNull(typedValue);
                _v1 = typedValue.invoke();
                value = _v1;
                initializer = null;
            } else {
                _v1 = _v2;
            }
            return (T) _v1;
        }
    }

    @Override
    public final String toString() {
        return value != ChipHelper.cachedHelper ? String.valueOf(getValue()) : DebugLog.decodeString("");
    }
}
