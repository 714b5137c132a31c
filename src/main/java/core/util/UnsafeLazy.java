/*
 * Computes the value on the first getValue and caches it, with no locking or volatile fields, so
 * it is meant for use from one thread; concurrent callers may each run the initializer.
 */
package core.util;

import app.sync2.DebugLog;
import app.ui.chips.ChipHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Lazy value computed on first access.
 *
 * | NOTE: This class is not thread-safe.
 */
public final class UnsafeLazy<T> implements Lazy<T>, Serializable {

    public UnsafeLazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNull(initializer, DebugLog.decodeString(""));
        this.initializer = initializer;
        this._value = ChipHelper.cachedHelper;
    }

    private Object writeReplace() {return new ResolvedLazy<>(getValue());}

    public Function0<? extends T> initializer;

    public Object _value;

    @Override
    public final T getValue() {
        if (_value == ChipHelper.cachedHelper) {
            Function0<? extends T> initializer = this.initializer;
            Intrinsics.checkNotNull(initializer);
            // If the initializer throws, _value keeps the marker and initializer stays set, so the
            // next call runs it again.
            _value = initializer.invoke();
            this.initializer = null;
        }
        return (T) _value;
    }

    @Override
    public final String toString() {
        return _value != ChipHelper.cachedHelper ? String.valueOf(getValue()) : DebugLog.decodeString("");
    }
}
