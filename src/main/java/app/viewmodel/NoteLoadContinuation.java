/*
 * Coroutine body that loads the note list off the main thread and publishes it to
 * NoteDetailViewModel. It switches to the IO dispatcher with withContext and waits for the block's
 * result. It then stores the list in notes and a mutable copy in notesData. The label field
 * records how far the body has got, so a resumed call re-enters at the right branch; create and
 * invoke build a fresh instance for each start.
 */
package app.viewmodel;

import app.sync2.DebugLog;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;

import java.util.Collection;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.NoteDetailViewModel$loadData$1", f = "NoteDetailViewModel.kt", l = {33}, m = "invokeSuspend")
public final class NoteLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 before the first run and 1 once withContext has been called; any other value on resume
    // reaches the default branch and throws.
    public int label;
    public final NoteDetailViewModel this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Set before calling withContext so that, if it suspends, the later resume with
                // the result lands in case 1 instead of starting the load again.
                this.label = 1;
                CoroutineContext context = Dispatchers.getIO();
                Object objWithContext = BuildersKt.withContext(context, new ClientConnection(null), this);
                if (objWithContext != coroutineSingletons) {
                    obj2 = objWithContext;
                    break;
                } else {
                    return coroutineSingletons;
                }
            case 1:
                // On resume obj carries the block's result, or a failure that throwOnFailure
                // rethrows here.
                ResultKt.throwOnFailure(obj);
                obj2 = obj;
                break;
            default:
                throw new IllegalStateException(DebugLog.decodeString(""));
        }
        List list = (List) obj2;
        this.this$0.notes = list;
        // notesData gets a new mutable list, so edits made through it leave notes unchanged;
        // setValue requires this point to run on the main thread.
        this.this$0.notesData.setValue(CollectionsKt.toMutableList((Collection) list));
        return Unit.INSTANCE;
    }

    public NoteLoadContinuation(NoteDetailViewModel noteDetailViewModel, Continuation<? super NoteLoadContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = noteDetailViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NoteLoadContinuation(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke starts a new instance at label 0, with Unit as the first input.
        return ((NoteLoadContinuation) ((Object) create((CoroutineScope) obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
    }
}
