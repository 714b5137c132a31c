/*
 * Groups unrelated static helpers with one class that acts as a gson ObjectConstructor, a
 * ServiceSupplier and a Callback2. The helpers each work on single inputs: range checks, character
 * comparisons, a one-or-many element holder, choosing a lazy by thread-safety mode, turning
 * exceptional coroutine results into failures, mapping codes to text and deriving timestamp
 * buffers from a frame header. The class has no instance fields, so its two shared instances
 * behave the same.
 */
package app.ui;

import app.sync2.DebugLog;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import app.sync2.ServiceSupplier;
import app.sync2.CacheSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.gson.internal.ObjectConstructor;

import kotlin.jvm.functions.Function0;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import app.core3.ServiceHolder;

import app.util2.CoroutineUtils;

import kotlinx.coroutines.CompletedExceptionally;

import app.ads4.Callback2;
import app.ads4.OnErrorListener;
import app.ads4.ParseFailure;

import core.util.AtomicLazy;
import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;
import core.util.SynchronizedLazy;
import core.util.UnsafeLazy;

public class DispatcherHub implements ServiceSupplier, ObjectConstructor, Callback2 {

    public static final DispatcherHub IMMEDIATE;
    public static final DispatcherHub DEFERRED;

    static {
        IMMEDIATE = new DispatcherHub();
        DEFERRED = new DispatcherHub();
    }

    @Override // ObjectConstructor
    public Object construct() {
        // A new deque per call keeps each result gson fills from sharing state with earlier ones.
        return new ArrayDeque<>();
    }

    @Override // Callback2
    public void invoke(Object obj) {
        ((OnErrorListener) obj).onError();
    }

    /**
     * Accepts 2 through 36 inclusive, the same bounds as Character.MIN_RADIX and MAX_RADIX; 1 or
     * 37 throws with a message holding the value and the range.
     */
    public static final void checkRange(int i) {
        if (!new IntRange(2, 36).contains(i)) {
            throw new IllegalArgumentException(DebugLog.decodeString("") + i + DebugLog.decodeString("") + new IntRange(2, 36));
        }
    }

    public static final boolean equalsChar(char c, char c2, boolean equalsIgnoreCase) {
        if (c == c2) {
            return true;
        }
        if (!equalsIgnoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        // Upper case alone misses pairs whose upper forms differ but whose lower forms match, so
        // the lower case of each upper form is compared too.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final LifecycleCoroutineScope getLifecycleScope(FragmentActivity fragment) {
        Intrinsics.checkNotNull(fragment, DebugLog.decodeString(""));
        return LifecycleOwnerKt.getLifecycleScope(fragment);
    }

    /**
     * Holds zero, one or many elements in one reference: null means none, a bare object one, an
     * ArrayList several. Null plus "a" gives "a", then "b" gives a new list [a, b], and "c" is
     * appended to that same list.
     */
    public static final Object appendToList(Object obj, Object element) {
        if (obj == null) {
            obj = element;
        } else if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(element);
        } else {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(obj);
            arrayList.add(element);
            obj = arrayList;
        }
        return obj;
    }

    /**
     * Ordinal 0 (SYNCHRONIZED) gives a SynchronizedLazy, 1 (PUBLICATION) an AtomicLazy and 2
     * (NONE) an UnsafeLazy; any other ordinal throws ParseFailure.
     */
    public static final Lazy createStateFlow(LazyThreadSafetyMode lazyMode, Function0 function0) {
        Lazy synchronizedLazy;
        Intrinsics.checkNotNull(lazyMode, DebugLog.decodeString(""));
        Intrinsics.checkNotNull(function0, DebugLog.decodeString(""));
        int ordinal = lazyMode.ordinal();
        if (ordinal == 0) {
            synchronizedLazy = new SynchronizedLazy(function0);
        } else if (ordinal == 1) {
            synchronizedLazy = new AtomicLazy(function0);
        } else {
            if (ordinal != 2) {
                throw new ParseFailure();
            }
            synchronizedLazy = new UnsafeLazy(function0);
        }
        return synchronizedLazy;
    }

    public static final Object unwrapValue(Object obj) {
        // A CompletedExceptionally becomes a failure built from its cause; any other value, null
        // included, is returned as is.
        return obj instanceof CompletedExceptionally ? CoroutineUtils.createFailure(((CompletedExceptionally) obj).cause) : obj;
    }

    public static String getStatusText(int i) {
        // Codes 2 through 6 each have their own text; every other code, negatives included, gets
        // the last branch.
        return i == 2 ? DebugLog.decodeString("") : i == 3 ? DebugLog.decodeString("") : i == 4 ? DebugLog.decodeString("") : i == 5 ? DebugLog.decodeString("") : i == 6 ? DebugLog.decodeString("") : DebugLog.decodeString("");
    }

    public static String describeCode(int i) {
        // Unlisted codes fall through to a decoded prefix followed by the number, so 99 gives that
        // prefix then "99".
        return i == -1 ? DebugLog.decodeString("") : i == 0 ? DebugLog.decodeString("") : i == 2 ? DebugLog.decodeString("") : i == 14 ? DebugLog.decodeString("") : i == 3 ? DebugLog.decodeString("") : i == 4 ? DebugLog.decodeString("") : i == 5 ? DebugLog.decodeString("") : i == 6 ? DebugLog.decodeString("") : i == 7 ? DebugLog.decodeString("") : i == 16 ? DebugLog.decodeString("") : i == 8 ? DebugLog.decodeString("") : i == 18 ? DebugLog.decodeString("") : i == 19 ? DebugLog.decodeString("") : i == 20 ? DebugLog.decodeString("") : i == 21 ? DebugLog.decodeString("") : i == 17 ? DebugLog.decodeString("") : i == 22 ? DebugLog.decodeString("") : i == 10 ? DebugLog.decodeString("") : i == 15 ? DebugLog.decodeString("") : i == 13 ? DebugLog.decodeString("") : LogMessageBuilder.appendInt("", new StringBuilder(32), i);
    }

    // Returns the header itself, the 16-bit sample count from bytes 10-11 converted from 48 kHz
    // samples to nanoseconds, and a fixed 80 ms value, each as 8 native-order bytes
    public static ArrayList splitFrameTimestamps(byte[] bArr) {
        // The array needs at least 12 bytes. Both bytes are masked to unsigned: byte 11 as 0x01
        // and byte 10 as 0x80 give 384 samples, and 384 * 1000000000 / 48000 = 8000000 ns; the
        // long factor keeps the product from overflowing int.
        byte validFrames = bArr[11];
        byte b2 = bArr[10];
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        long l = ((validFrames & 255) << 8 | b2 & 255) * 1000000000L / 48000L;
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(l).array());
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return arrayList;
    }

    @Override // ServiceSupplier
    public Object provideValue() {
        List list = CacheSettings.registry;
        // Reads the holder on every call rather than caching the value.
        return ServiceHolder.INSTANCE.get().getKeyedValueA();
    }

    public static final boolean isWhitespaceOrSpace(char c) {
        // isWhitespace rejects non-breaking spaces such as U+00A0 and isSpaceChar rejects controls
        // such as tab, so passing either test counts.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final SynchronizedLazy wrapAsFlow(Function0 function0) {
        Intrinsics.checkNotNull(function0, DebugLog.decodeString(""));
        // Always synchronized, unlike createStateFlow, which picks by mode.
        return new SynchronizedLazy(function0);
    }
}
