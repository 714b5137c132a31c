/*
 * One callback object whose meaning depends on which interface method is called and on the target
 * and payload it was given. onComplete removes the payload task source from a ChartConfig's
 * entries. The failure and success callbacks clear a TaskQueue's current task while holding the
 * queue's monitor. On success the payload is also put back at the head of the pending tasks, and
 * processing resumes when the queue status is 1.
 */
package api.manager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.ads4.ConnectionListener;
import app.ads4.ExecutorProvider;
import app.ads4.HeaderFrame;
import app.ads4.ResultCallback2;
import app.ads4.ResultCallback3;
import app.ads4.TaskQueue;
import app.ads4.TrackSelector;

import java.util.UUID;

public final class CompletionHandler implements OnCompleteListener, ResultCallback3, ResultCallback2 {
    public Object target;
    public Object payload;

    @Override
    public final void onComplete(Task task) {
        ((ChartConfig) target).entries.remove((TaskCompletionSource) payload);
    }

    @Override
    public final void onFailure2(Throwable th) {
        synchronized ((TaskQueue) target) {
            ((TaskQueue) target).currentTask = null;
        }
    }

    @Override
    public final void onResult(Object obj) {
        ConnectionListener connectionListener = (ConnectionListener) obj;
    }

    @Override
    public final void onSuccess2(Object obj) {
        Void result = (Void) obj;
        synchronized ((TaskQueue) target) {
            TaskQueue taskQueue = (TaskQueue) target;
            taskQueue.currentTask = null;
            taskQueue.pendingTasks.addFirst((ExecutorProvider) payload);
            if (((TaskQueue) target).status == 1) {
                ((TaskQueue) target).processQueue();
            }
        }
    }

    public CompletionHandler() {
    }

    /**
     * The first argument becomes the payload and the second the target, the reverse of the Object
     * pair constructor above; the UUID constructor follows the same order.
     */
    public CompletionHandler(HeaderFrame headerFrame, TrackSelector trackSelector) {
        payload = headerFrame;
        target = trackSelector;
    }

    public CompletionHandler(Object obj, Object obj2) {
        target = obj;
        payload = obj2;
    }

    public CompletionHandler(UUID uUID, byte[] bArr) {
        payload = uUID;
        target = bArr;
    }
}
