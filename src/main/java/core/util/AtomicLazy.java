/*
 * Defers a value until the first getValue, with ChipHelper.cachedHelper marking the state where
 * nothing is computed yet. Threads that race may each run the initializer, but a compare-and-set
 * through VALUE_UPDATER stores only the first result, and all callers get that one. Serialization
 * replaces the object with a ResolvedLazy of the computed value.
 */
package core.util;

import app.sync2.DebugLog;
import app.ui.chips.ChipHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lazy value published with compare-and-set; under contention the
 * initializer may run more than once, but only one result is kept.
 */
public final class AtomicLazy<T> implements Lazy<T>, Serializable {
    public AtomicLazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNull(initializer, DebugLog.decodeString(""));
        this.initializer = initializer;
        this.value = ChipHelper.cachedHelper;
    }

    @Override
    public final T getValue() {
        Object value = this.value;
        if (value != ChipHelper.cachedHelper) {
            return (T) value;
        }
        Function0<? extends T> i = initializer;
        if (i != null) {
            T newValue = i.invoke();
            // When the swap fails, the loop returns the value another thread stored and drops this
            // thread's newValue; if the initializer throws, nothing is stored and a later call
            // tries again.
            while (!VALUE_UPDATER.compareAndSet(this, ChipHelper.cachedHelper, newValue)) {
                // another thread already stored a value
                if (VALUE_UPDATER.get(this) != ChipHelper.cachedHelper) {
                    return (T) this.value;
                }
            }
            // Cleared after publication so the initializer and whatever it captures can be
            // collected; later callers take the fast path above.
            this.initializer = null;
            return newValue;
        }
        return (T) this.value;
    }

    @Override
    public final String toString() {
        // Doesn't run the initializer: before a value exists it returns a DebugLog string instead.
        return value != ChipHelper.cachedHelper ? String.valueOf(getValue()) : DebugLog.decodeString("");
    }

    private Object writeReplace() {
        // Forces computation so that only the resolved value is written.
        return new ResolvedLazy<>(getValue());
    }

    public volatile Function0<? extends T> initializer;

    public volatile Object value;

    public static final AtomicReferenceFieldUpdater<AtomicLazy, Object> VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            AtomicLazy.class, Object.class, DebugLog.decodeString("")
    );
}
