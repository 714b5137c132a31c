/*
 * Static helpers for wrapping executors and recording signal times, plus a shared singleton whose
 * accept method fires a TriggerListener. wrapExecutor returns the shared direct executor unchanged
 * and wraps any other executor with the given policy.
 */
package app.ads4;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzt;

import java.util.Objects;
import java.util.concurrent.Executor;

@Deprecated
public final class ExecutorUtils implements Callback2 {
    public static final ExecutorUtils INSTANCE = new ExecutorUtils();

    public static Executor wrapExecutor(Executor executor, ExecutionOwner policy) {
        Objects.requireNonNull(executor);
        // The comparison is by identity, so only DirectExecutor.INSTANCE itself skips wrapping.
        if(executor == DirectExecutor.INSTANCE) { return(executor);
        } else { return(new WrappedExecutor(executor, policy)); }
    }

    public static final SharedToken SHARED_TOKEN = new SharedToken(0);

    public static void logDebug(String msg) {
        if(LogConfig.verbose) {
            TextUtils.isEmpty(msg);
        }
        StringDecoder.DebugLog.decodeString("");
    }

    @Override
    public void accept(Object listener) {
        ((TriggerListener) listener).onTrigger();
    }

    public static void addSignals(AdRequestConfig builder, SignalPoint signalPoints, String... signalPointValues) {
        // A null signal point records nothing. Otherwise the current time from now() is recorded
        // along with the given values.
        if ( signalPoints == null) {
            return;
        }
        builder.recordSignalPoint(signalPoints, zzt.zzB().now(), signalPointValues);
    }

}
