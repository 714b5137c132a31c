/*
 * Holds the state of a suspended withTransaction call: result keeps the value it was resumed with,
 * labelBits tracks the resume point, and database and block keep the call's arguments. Resuming
 * stores the value, sets the sign bit of labelBits and calls Transactions.withTransaction again
 * with this object and null for the other arguments.
 */
package app.core4;

import app.continuation.Continuation2;
import app.coroutine.impl.ContinuationBase;
import app.coroutine.impl.DebugInfo;
import app.functions.UnaryFunction;

@DebugInfo(
        c = "androidx.room.RoomDatabaseKt",
        f = "RoomDatabase.kt",
        l = {50, 51},
        m = "withTransaction"
)
@SuppressWarnings({"unchecked", "rawtypes"})
public final class WithTransactionCompletion<R> extends ContinuationBase {

    public Object result;
    public int labelBits;

    public Database database;
    public UnaryFunction block;

    public WithTransactionCompletion(
            Continuation2<? super WithTransactionCompletion> continuation
    ) {
        super((Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only bit 31 and leaves the lower bits untouched; a
        // labelBits of 1, for example, becomes 0x80000001.
        this.labelBits |= Integer.MIN_VALUE;
        return Transactions.withTransaction(null, null, this);
    }
}
