/*
 * Coroutine body that writes the edited notes of a NoteDetailViewModel to the database and then
 * closes the screen. It has no suspension point, so one invokeSuspend call runs it to the end on
 * whatever thread the caller chose. Notes queued in removedNotes are deleted first. Then each note
 * in the passed list is upserted if a row with its id exists, or inserted otherwise. Finally
 * requestFinish is called.
 */
package app.viewmodel;

import app.base.NavigationViewModel;
import app.health.db.DatabaseManager;
import app.db.RecordDao3;
import app.model.LabelItem;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.NoteDetailViewModel$saveNoteData$1", f = "NoteDetailViewModel.kt", l = {}, m = "invokeSuspend")
public final class NoteSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Notes to save, captured at construction; if null, only the deletion and the finish run.
    public final List<LabelItem> $notes;
    public final NoteDetailViewModel this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DatabaseManager database = DatabaseManager.Holder.getManager();
        RecordDao3 daoNote = (RecordDao3) database.subscriptionDao.dao;
        // Runs before the loop, so every findById below is made only after the removals.
        daoNote.deleteAll(this.this$0.removedNotes);
        Iterable $this$forEach$iv = this.$notes;
        if ($this$forEach$iv != null) {
            for (Object element$iv : $this$forEach$iv) {
                LabelItem note = (LabelItem) element$iv;
                DatabaseManager database2 = DatabaseManager.Holder.getManager();
                RecordDao3 daoNote2 = (RecordDao3) database2.subscriptionDao.dao;
                // This lookup by id decides between upsert for an existing row and insert for a
                // new one; each database call fetches the manager again.
                Object note2 = daoNote2.findById(note.id);
                if (note2 != null) {
                    DatabaseManager database3 = DatabaseManager.Holder.getManager();
                    RecordDao3 daoNote3 = (RecordDao3) database3.subscriptionDao.dao;
                    daoNote3.upsert(note);
                } else {
                    DatabaseManager database4 = DatabaseManager.Holder.getManager();
                    RecordDao3 daoNote4 = (RecordDao3) database4.subscriptionDao.dao;
                    daoNote4.insert(note);
                }
            }
        }
        // Reached only when every database call above returned without throwing; an exception
        // skips the finish.
        NavigationViewModel.requestFinish(this.this$0);
        return Unit.INSTANCE;
    }

    public NoteSaveContinuation(NoteDetailViewModel noteDetailViewModel, List<LabelItem> list, Continuation<? super NoteSaveContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = noteDetailViewModel;
        this.$notes = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NoteSaveContinuation(this.this$0, this.$notes, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NoteSaveContinuation) ((Object) create((CoroutineScope) obj, (Continuation) obj2))).invokeSuspend(Unit.INSTANCE);
    }
}
