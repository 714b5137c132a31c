/*
 * Static logging switches and Base64 string decoding, plus coroutine scope helpers and a supplier
 * for a time setting. Logging stays off until enableLogging sets the flag; logDebug then passes
 * its arguments to logVerbose when logLevel is 4 or lower.
 */
package app.sync2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.List;

import kotlin.coroutines.Continuation;
import app.core3.ServiceHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

public final class DebugLog implements ServiceSupplier {
    public static boolean enabled;
    public static int logLevel;
    public static final DebugLog INSTANCE;
    public static final Continuation[] EMPTY_CONTINUATIONS;

    public static void logDebug(Object... arr_object) {
        // The static initializer sets logLevel to 4 and enableLogging sets it to 3, so both let
        // calls through once enabled is true.
        if(DebugLog.enabled) {
            boolean z = true;
            if(DebugLog.logLevel > 4) {
                z = false;
            }

            if(z) {
                // Passes the arguments to logVerbose, which returns nothing.
                DebugLog.logVerbose(arr_object);
            }
        }
    }

    public static String decodeString(String string0) {
        try {
            // Flag 2 is Base64.NO_WRAP. Malformed input makes Base64.decode throw
            // IllegalArgumentException.
            byte[] arr_b = Base64.decode(string0, 2);
            Intrinsics.checkNotNull(arr_b);
            return new String(arr_b, "UTF-8");
        }
        catch(UnsupportedEncodingException unused_ex) {
        }

        // Reached only if UTF-8 is rejected, in which case the platform default charset is used
        // instead.
        byte[] arr_b1 = Base64.decode(string0, 2);
        Intrinsics.checkNotNull(arr_b1);
        return new String(arr_b1);
    }

    public static void enableLogging() {
        DebugLog.enabled = true;
        DebugLog.logLevel = 3;
    }

    /**
     * Maps an index to a level one higher, e.g. 0 gives 1 and 5 gives 6. Inputs outside 0..5, such
     * as 9 or -1, return 1.
     */
    public static int findLevel(int i) {
        int[] arr_v = {1, 2, 3, 4, 5, 6};
        for(int v1 = 0; v1 < 6; ++v1) {
            int v2 = arr_v[v1];
            int v3 = v2 - 1;
            if(v2 == 0) {
                throw null;
            }

            if(v3 == i) {
                return v2;
            }
        }

        return 1;
    }

    public static void logVerbose(Object... arr_object) {
        if(arr_object.length == 0) {
            return;
        }

        // Calls toString on each non-null argument and decodeString on each null one.
        for(Object object0 : arr_object) {
            if(object0 != null) {
                object0.toString();
            }
            else {
                DebugLog.decodeString("");
            }
        }
    }

    public static final Object withCoroutine(Function2 block, Continuation continuation) {
        // The scope shares the caller's context and resumes the caller's continuation when the
        // block completes.
        ScopeCoroutine continuation2Holder = new ScopeCoroutine<>(continuation.getContext(), continuation);
        Object object0 = UndispatchedKt.startUndispatchedOrReturn(continuation2Holder, continuation2Holder, block);
        // When the block suspends, debug probes are told and the COROUTINE_SUSPENDED marker is
        // returned; otherwise the block's result is returned directly.
        if(object0 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return object0;
    }

    @Override
    public Object provideValue() {
        List list = CacheSettings.registry;
        return ServiceHolder.INSTANCE.get().getSecondMillis();
    }

    public static final ContextScope createContext(CoroutineContext contextHolder) {
        // A context without a Job gets a fresh parentless one, so the resulting scope always has a
        // job that can be cancelled.
        return new ContextScope(contextHolder.get(Job.Key) == null ? contextHolder.plus(CoroutineUtils.newExceptionHandler()) : contextHolder);
    }

    public static boolean isContinuationByte(byte b) {
        // Compares as a signed byte: it is true for 0x00..0x7F and 0xC0..0xFF, and false only for
        // 0x80..0xBF.
        return b > -65;
    }

    static {
        DebugLog.logLevel = 4;
        INSTANCE = new DebugLog();
        EMPTY_CONTINUATIONS = new Continuation[0];
    }
}
