package app.viewmodel;

import app.db.RecordDao3;
import app.health.db.DatabaseManager;
import app.sync2.DebugLog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the stored notes (tags) off the main thread for NoteLoadContinuation.
 */
@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.NoteDetailViewModel$loadData$1$1", f = "NoteDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClientConnection extends SuspendLambda implements Function2<Object, Object, Object> {

    public ClientConnection(Continuation<? super ClientConnection> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClientConnection((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClientConnection) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return ((RecordDao3) DatabaseManager.Holder.getManager().subscriptionDao.dao).getAll();
    }
}
