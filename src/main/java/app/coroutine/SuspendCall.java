/*
 * Runs a stored two-argument function as a restricted suspend continuation, passing the stored
 * receiver and this continuation as its arguments. The constructor takes the function, the
 * receiver and the completion. The first invokeSuspend call invokes the function and returns
 * whatever it yields. If that call suspends, the later resume hands back the resumed result
 * unchanged.
 */
package app.coroutine;

import app.sync2.DebugLog;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;
import app.util2.CoroutineUtils;

public final class SuspendCall extends RestrictedContinuationImpl {
    public int state;
    public final Function2 delegate;
    public final Object receiver;

    // State 0 starts the call, state 1 resumes with its result; any other state is invalid.
    @Override
    public final Object invokeSuspend(Object result) {
        int state = this.state;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(DebugLog.decodeString("")
                        .toString());
            }
            // Moving to 2 before checking for failure means a third call lands in the
            // invalid-state branch.
            this.state = 2;
            CoroutineUtils.throwOnFailure(result);
        } else {
            // The label moves to 1 before the function runs, so a resume after suspension takes
            // the other branch.
            this.state = 1;
            CoroutineUtils.throwOnFailure(result);
            Intrinsics.checkNotNull(this.delegate,
                    DebugLog.decodeString(""));
            Function2 delegate = this.delegate;
            // Verifies the raw object really takes two arguments before it is called as a
            // Function2.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(delegate, 2);
            result = delegate.invoke(receiver, this);
        }
        return result;
    }

    /**
     * The completion must be non-null; it is checked only after super has received it.
     */
    public SuspendCall(Object disposableHandle, Continuation completion, Function2 delegate) {
        super(completion);
        this.delegate = delegate;
        receiver = disposableHandle;
        Intrinsics.checkNotNull(completion,
                DebugLog.decodeString(""));
    }
}
