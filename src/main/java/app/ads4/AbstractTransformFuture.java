/*
 * Applies a function to the outcome of an input future once that input completes, and publishes
 * the transformed value or the failure on this future. The constructor stores both references. run
 * reads the input's outcome, calls the abstract transform, and hands the value to the abstract
 * setResult. Both references are cleared once they are consumed or this future finishes, so
 * pendingToString can describe them only while the work is still pending.
 */
package app.ads4;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.annotation.CheckForNull;

public abstract class AbstractTransformFuture extends BaseFuture implements Runnable {
    public static final int STATE_PENDING = 0;
    @CheckForNull public Object function;
    @CheckForNull public ExecutableFuture inputFuture;

    public AbstractTransformFuture(ExecutableFuture inputFuture, Object function) {
        // getClass() dereferences the argument, so a null input or function throws
        // NullPointerException here, before any field is set.
        inputFuture.getClass();
        this.inputFuture = inputFuture;
        function.getClass();
        this.function = function;
    }

    @Override
    @CheckForNull
    public final String pendingToString() {
        // Each field is read once, so the null checks and the string use the same values even if
        // run or afterDone clears the fields meanwhile.
        ExecutableFuture localInputFuture = this.inputFuture;
        Object localFunction = this.function;
        String superString = super.pendingToString();
        String result = "";

        if (localInputFuture != null) {
            result =
                StringDecoder.DebugLog.decodeString("")
                    + localInputFuture
                    + StringDecoder.DebugLog.decodeString("");
        }
        if (localFunction != null) {
            return com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(result)
            .append(StringDecoder.DebugLog.decodeString(""))
            .append(localFunction)
            .append(StringDecoder.DebugLog.decodeString(""))
            .toString();
        } else {
            // With no function left, the superclass description decides the result, and a null
            // from it makes the whole result null.
            return superString != null ? result.concat(superString) : null;
        }
    }

    @Override
    public final void run() {
        ExecutableFuture localInputFuture = this.inputFuture;
        Object localFunction = this.function;
        // Non-short-circuit | evaluates all three tests; the run is skipped if value already holds
        // a CancellationState or if an earlier run or afterDone cleared the references.
        if (value instanceof CancellationState | (localInputFuture == null) | (localFunction == null)) {
            return;
        }

        // Clearing the input first makes any later call to run return at the check above.
        this.inputFuture = null;
        if (localInputFuture.isCancelled()) {
            cancelInput(localInputFuture);
            return;
        }

        Object sourceResult;
        try {
            // A cancelled input cancels this future, an ExecutionException contributes only its
            // cause, and any other RuntimeException or Error is stored as this future's exception.
            sourceResult = SetUtil.getDone(localInputFuture);
        } catch (CancellationException e) {
            cancel(false);
            return;
        } catch (ExecutionException e) {
            setException(e.getCause());
            return;
        } catch (RuntimeException e) {
            setException(e);
            return;
        } catch (Error e) {
            setException(e);
            return;
        }

        Object result;
        try {
            result = transform(localFunction, sourceResult);
        } catch (Throwable e) {
            try {
                // Restores the thread's interrupt flag when the transform was interrupted, then
                // records the exception.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }

                setException(e);
            } finally {
                // The finally block clears the function even if setException throws.
                this.function = null;
            }

            return;
        }

        this.function = null;
        setResult(result);
    }

    public abstract Object transform(Object function, Object result) throws Exception;

    public abstract void setResult(Object result);

    @Override
    public final void afterDone() {
        ExecutableFuture localInputFuture = this.inputFuture;

        // The input is passed on before the references are dropped, which lets
        // maybePropagateCancellation act on it.
        this.maybePropagateCancellation(localInputFuture);

        this.inputFuture = null;
        this.function = null;
    }
}
