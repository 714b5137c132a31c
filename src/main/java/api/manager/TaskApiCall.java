/*
 * A FeatureTask of type 4 that reports its outcome through a TaskCompletionSource, with the real
 * work done by subclasses in doExecute2. doExecute turns remote failures into a failed status and
 * stores runtime exceptions directly. A DeadObjectException is stored and then rethrown, so
 * ClientConnectionManager.runTask treats it as a suspension.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.signin.api.StatusException;

public abstract class TaskApiCall<T> extends FeatureTask {
    public final TaskCompletionSource<T> completionSource;

    public TaskApiCall(TaskCompletionSource taskCompletionSource) {
        // As type 4, these calls are skipped when failPending fails only type 2 calls.
        super(4);
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void doExecute(ClientConnectionManager<?> clientManager) throws DeadObjectException {
        try {
            doExecute2(clientManager);
        } catch (DeadObjectException e) {
            setFailure(ApiCall.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            setFailure(ApiCall.toStatus(e));
        } catch (RuntimeException e) {
            this.completionSource.trySetException(e);
        }
    }

    @Override
    public final void setFailure(Status status) {
        // trySetException keeps the first outcome; a later failure on a completed task is ignored
        // instead of throwing.
        this.completionSource.trySetException(new StatusException(status));
    }

    public abstract void doExecute2(ClientConnectionManager<?> clientConnectionManager) throws RemoteException;

    @Override
    public final void setRuntimeFailure(RuntimeException runtimeException) {
        this.completionSource.trySetException(runtimeException);
    }
}
