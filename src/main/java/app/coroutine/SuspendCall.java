package app.coroutine;

import app.continuation.RestrictedTask;
import app.function.BinaryFunction;
import app.scope.Continuation2;
import app.sync2.StringDecoder;
import app.util.CoroutineIntrinsics;
import app.util.Preconditions;
import app.util2.CoroutineUtils;

public final class SuspendCall extends RestrictedTask {
    public int state;
    public final BinaryFunction delegate;
    public final Object receiver;

    // State 0 starts the call, state 1 resumes with its result; any other state is invalid.
    @Override
    public final Object invokeSuspend(Object result) {
        int state = this.state;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("")
                        .toString());
            }
            this.state = 2;
            CoroutineUtils.throwOnFailure(result);
        } else {
            this.state = 1;
            CoroutineUtils.throwOnFailure(result);
            Preconditions.checkNotNull(this.delegate,
                    StringDecoder.decode(""));
            BinaryFunction delegate = this.delegate;
            CoroutineIntrinsics.checkFunctionArity(2, delegate);
            result = delegate.invoke(receiver, this);
        }
        return result;
    }

    public SuspendCall(Object disposableHandle, Continuation2 completion, BinaryFunction delegate) {
        this.delegate = delegate;
        receiver = disposableHandle;
        Preconditions.checkNotNull(completion,
                StringDecoder.decode(""));
        super(completion);
    }
}
