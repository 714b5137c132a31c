/*
 * Runs a suspending block inside a database transaction as a resumable state machine. call builds
 * a fresh copy bound to the given scope and starts it. At label 0 the code reads the
 * ControlPayload from the scope's context, adds one reference and begins the transaction, then
 * stores label 1 before running the block so that a later resume lands in the second case. Whether
 * the block finishes at once or after a resume, the transaction is marked successful, ended and
 * the payload released; if a throwable occurs, the transaction is ended without being marked
 * successful, the payload is released and the throwable is rethrown.
 */
package app.core4;

import core.util.UnitValue;
import app.check.Preconditions;
import app.continuation.ContextMap;
import app.continuation.Continuation2;
import app.coroutine.CoroutineSingletons;
import app.coroutine.impl.DebugInfo;
import app.coroutine.impl.SuspendBlock;
import app.functions.BinaryFunction;
import app.functions.UnaryFunction;
import app.scope.DataStore;
import app.text.StringDecoder;
import app.util2.CoroutineUtils;

@DebugInfo(
        c = "androidx.room.RoomDatabaseKt$withTransaction$2",
        f = "RoomDatabase.kt",
        l = {58},
        m = "invokeSuspend"
)
public final class WithTransactionContinuation extends SuspendBlock
        implements BinaryFunction {

    public Object result;
    public int label;

    public final Database database;
    public final UnaryFunction<Continuation2<Object>, Object> block;

    public WithTransactionContinuation(
            Database database,
            UnaryFunction<? super Continuation2<Object>, ? extends Object> block,
            Continuation2<? super WithTransactionContinuation> continuation
    ) {
        super(2, (Continuation2) continuation);
        this.database = database;
        this.block = (UnaryFunction<Continuation2<Object>, Object>) block;
    }

    // The copy shares database and block but has its own label, starting at 0, and keeps the scope
    // in result until invokeSuspend reads it.
    @Override
    public final Continuation2<UnitValue> create(
            Object value,
            Continuation2<?> continuation
    ) {

        WithTransactionContinuation c =
                new WithTransactionContinuation(
                        database,
                        block,
                        (Continuation2) continuation
                );

        c.result = value;
        return (Continuation2<UnitValue>) (Continuation2) c;
    }

    @Override
    public final Object call(
            Object value,
            Object continuation
    ) {
        // The scope is cast to DataStore here, so a value of any other type fails before any
        // transaction starts.
        return ((WithTransactionContinuation) (Object)
                create((DataStore) value,
                        (Continuation2) continuation))
                .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons suspended =
                CoroutineSingletons.SUSPENDED;

        ControlPayload controlPayload;
        boolean resumed;

        switch (label) {

            case 0: {

                // A failed earlier result is rethrown before the reference count or the
                // transaction is touched, so nothing needs undoing.
                CoroutineUtils.throwOnFailure(result);

                DataStore coroutineScope =
                        (DataStore) this.result;

                ContextMap.Element element =
                        coroutineScope
                                .getContext()
                                .get(ControlPayload.KEY);

                // The scope's context must carry a ControlPayload under KEY; the check rejects a
                // missing element before any transaction begins.
                Preconditions.checkNotNull(element);
                controlPayload = (ControlPayload) element;

                controlPayload.referenceCount
                        .incrementAndGet();

                // The reference has already been counted, so if beginTransaction throws, release
                // undoes it before the error propagates; the handlers further down are not reached
                // from this point.
                try {
                    database.beginTransaction();
                } catch (Throwable e) {
                    controlPayload.release();
                    throw e;
                }

                resumed = false;
                break;
            }

            case 1:
                // On resume, result holds the payload stored before the block ran, not the scope.
                controlPayload =
                        (ControlPayload) this.result;
                resumed = true;
                break;

            // Only labels 0 and 1 are valid; any other label is rejected.
            default:
                throw new IllegalStateException(
                        StringDecoder.decodeString("")
                );
        }

        try {
            if (resumed) {
                CoroutineUtils.throwOnFailure(result);
            } else {
                // Storing the payload and setting label 1 must happen before the call, because a
                // block that suspends later resumes this same object and depends on both values.
                this.result = controlPayload;
                label = 1;

                Object output =
                        block.invoke(this);

                // a suspended block keeps the transaction open until it resumes
                if (output == suspended) {
                    return suspended;
                }

                // The block's immediate value replaces the parameter and becomes the return value.
                result = output;
            }

            // This is reached only when the block completed without throwing, either now or
            // through a resume, so success is never marked for a failed block.
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            // release sits in finally, so the reference is dropped even if ending the transaction
            // throws; in that case the exception from endTransaction propagates instead of the
            // original throwable.
            try {
                database.endTransaction();
            } finally {
                controlPayload.release();
            }
            throw e;
        }

        // The success path ends the transaction and releases the payload in the same order, again
        // releasing even when endTransaction fails.
        try {
            database.endTransaction();
        } finally {
            controlPayload.release();
        }

        return result;
    }
}
