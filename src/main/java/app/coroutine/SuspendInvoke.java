package app.coroutine;

import app.continuation.ContextTask;
import app.function.BinaryFunction;
import app.scope.Continuation2;
import app.scope.ScopeContext;
import app.sync2.StringDecoder;
import app.util.CoroutineIntrinsics;
import app.util.Preconditions;
import app.util2.CoroutineUtils;

public final class SuspendInvoke extends ContextTask {
    public int state;
    public final BinaryFunction delegate;
    public final Object receiver;

    // State 0 starts the call, state 1 resumes with its result; any other state is invalid.
    @Override
    public final Object invokeSuspend(Object result) {
        int label = state;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("")
                        .toString());
            }
            state = 2;
            CoroutineUtils.throwOnFailure(result);
        } else {
            state = 1;
            CoroutineUtils.throwOnFailure(result);
            Preconditions.checkNotNull(this.delegate,
                    StringDecoder.decode(""));
            BinaryFunction delegate = this.delegate;
            CoroutineIntrinsics.checkFunctionArity(2, delegate);
            result = delegate.invoke(receiver, this);
        }
        return result;
    }

    public SuspendInvoke(Continuation2 completion, ScopeContext scope, BinaryFunction delegate, Object receiver) {
        this.delegate = delegate;
        this.receiver = receiver;
        Preconditions.checkNotNull(completion,
                StringDecoder.decode(""));
        super(completion, scope);
    }
}
