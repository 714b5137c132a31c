/*
 * Runs a stored two-argument function as a suspend continuation that carries an explicit coroutine
 * context, passing the stored receiver and this continuation. The completion and the context go to
 * the superclass. The first invokeSuspend call invokes the function and returns its value. If that
 * call suspends, the resume at label 1 returns the resumed result after rethrowing any failure it
 * carries.
 */
package app.coroutine;

import app.sync2.DebugLog;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;
import app.util2.CoroutineUtils;

public final class SuspendInvoke extends ContinuationImpl {
    public int state;
    public final Function2 delegate;
    public final Object receiver;

    // State 0 starts the call, state 1 resumes with its result; any other state is invalid.
    @Override
    public final Object invokeSuspend(Object result) {
        int label = state;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(DebugLog.decodeString("")
                        .toString());
            }
            // Setting 2 first makes any further call throw instead of running the function again.
            state = 2;
            CoroutineUtils.throwOnFailure(result);
        } else {
            // The label must change before invoking, because the function may resume this same
            // continuation.
            state = 1;
            CoroutineUtils.throwOnFailure(result);
            Intrinsics.checkNotNull(this.delegate,
                    DebugLog.decodeString(""));
            Function2 delegate = this.delegate;
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(delegate, 2);
            result = delegate.invoke(receiver, this);
        }
        return result;
    }

    /**
     * The scope is passed on as the context; the completion is checked for null after the super
     * call.
     */
    public SuspendInvoke(Continuation completion, CoroutineContext scope, Function2 delegate, Object receiver) {
        super(completion, scope);
        this.delegate = delegate;
        this.receiver = receiver;
        Intrinsics.checkNotNull(completion,
                DebugLog.decodeString(""));
    }
}
