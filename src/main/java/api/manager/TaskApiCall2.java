/*
 * Task-based API call that runs an operation's remote step against a connection manager's client
 * and completes a TaskCompletionSource with the outcome. Availability and required features come
 * straight from the operation. Failures reach the task as exceptions, except a dead binder, which
 * propagates to the caller of doExecute.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.availability.VersionedId;
import app.signin.api.StatusException;
import app.signin.api.StatusOnlyException;
import app.sync2.HexDesCipher;
import app.sync2.StringDecoder;

public final class TaskApiCall2<ResultT> extends FeatureTask {
    public final AdCounters<Object, ResultT> operation;
    public final HexDesCipher host;
    public final TaskCompletionSource<ResultT> taskSource;

    public TaskApiCall2(int type, SqlQuery remoteOp, TaskCompletionSource taskSource,
            HexDesCipher host) {
        super(type);
        this.taskSource = taskSource;
        this.operation = remoteOp;
        this.host = host;
        // Construction is rejected when type is 2 and the operation reports itself available.
        if (type == 2 && remoteOp.available) {
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        }
    }

    @Override
    public final void setFailure(Status status) {
        TaskCompletionSource<ResultT> taskSource = this.taskSource;
        this.host.getClass();
        // A status with a resolution fails the task with StatusOnlyException, any other status
        // with StatusException; trySetException leaves an already completed task unchanged.
        taskSource.trySetException(status.hasResolution() ? new StatusOnlyException(status) : new StatusException(status));
    }

    @Override
    public final void registerListener(ChartConfig listenerHolder, boolean z) {
        TaskCompletionSource<ResultT> taskSource = this.taskSource;
        // The task source is recorded in the holder's pendingTasks with the flag before a
        // CompletionHandler built from the same holder and source is attached to its task.
        listenerHolder.pendingTasks.put(taskSource, z);
        taskSource.getTask().addOnCompleteListener(new CompletionHandler(listenerHolder, taskSource));
    }

    @Override
    public final boolean isAvailable(ClientConnectionManager<?> taskAdapter) {
        return this.operation.available;
    }

    @Override
    public final void doExecute(ClientConnectionManager<?> taskAdapter) throws DeadObjectException {
        // DeadObjectException extends RemoteException, so its clause must come first: it is
        // rethrown, while other binder errors become a Status through ApiCall.toStatus and runtime
        // errors fail the task directly.
        try {
            ((SqlQuery) this.operation).callback.remoteOperation.execute(taskAdapter.apiClient, this.taskSource);
        } catch (RuntimeException runtimeException) {
            this.taskSource.trySetException(runtimeException);
        } catch (DeadObjectException deadObjectException) {
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            setFailure(ApiCall.toStatus(remoteException));
        }
    }

    @Override
    public final VersionedId[] getFeatures(ClientConnectionManager<?> taskAdapter) {
        return this.operation.features;
    }

    @Override
    public final void setRuntimeFailure(RuntimeException runtimeException) {
        this.taskSource.trySetException(runtimeException);
    }
}
