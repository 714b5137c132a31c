package app.sync2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.List;

import kotlin.coroutines.Continuation;
import app.core3.ServiceHolder;
import bytechecks.Verifier;
import kotlin.jvm.functions.FunctionN;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import scopes.ContextHolder;
import scopes.Continuation2Holder;

public final class DebugLog implements ServiceSupplier {
    public static boolean enabled;
    public static int logLevel;
    public static final DebugLog INSTANCE;
    public static final Continuation[] EMPTY_CONTINUATIONS;

    public static void logDebug(Object... arr_object) {
        if(DebugLog.enabled) {
            boolean z = true;
            if(DebugLog.logLevel > 4) {
                z = false;
            }

            if(z) {
                DebugLog.logVerbose(arr_object);
            }
        }
    }

    public static String decodeString(String string0) {
        try {
            byte[] arr_b = Base64.decode(string0, 2);
            Verifier.checkBytes(arr_b);
            return new String(arr_b, "UTF-8");
        }
        catch(UnsupportedEncodingException unused_ex) {
        }

        byte[] arr_b1 = Base64.decode(string0, 2);
        Verifier.checkBytes(arr_b1);
        return new String(arr_b1);
    }

    public static void enableLogging() {
        DebugLog.enabled = true;
        DebugLog.logLevel = 3;
    }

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

        for(Object object0 : arr_object) {
            if(object0 != null) {
                object0.toString();
            }
            else {
                DebugLog.decodeString("");
            }
        }
    }

    public static final Object withCoroutine(FunctionN block, Continuation continuation) {
        Continuation2Holder continuation2Holder = new Continuation2Holder<>(continuation, continuation.getContext());
        Object object0 = DefaultCreator.create(continuation2Holder, continuation2Holder, block);
        if(object0 == CoroutineSingletons.INSTANCE) {
            BindTargetContinuation.notifySuspended(continuation);
        }
        return object0;
    }

    @Override
    public Object provideValue() {
        List list = ConfigKeys.registry;
        return ServiceHolder.INSTANCE.get().getValue();
    }

    public static final ContextHolder createContext(CoroutineContext contextHolder) {
        return new ContextHolder(contextHolder.get(Job.Key.INSTANCE) == null ? contextHolder.plus(CoroutineUtils.newExceptionHandler()) : contextHolder);
    }

    public static boolean isContinuationByte(byte b) {
        return b > -65;
    }

    static {
        DebugLog.logLevel = 4;
        INSTANCE = new DebugLog();
        EMPTY_CONTINUATIONS = new Continuation[0];
    }
}
