/*
 * Base for queued API calls: each carries an integer type fixed at construction, and subclasses
 * execute against a connection manager, register with a listener holder and report failures as a
 * Status or a runtime exception.
 */
package api.manager;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.sync2.StringDecoder;

public abstract class ApiCall {
    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }

    public abstract void doExecute(ClientConnectionManager<?> clientConnectionManager) throws DeadObjectException;

    public abstract void registerListener(ChartConfig listenerHolder, boolean z);

    public abstract void setFailure(Status status);

    public abstract void setRuntimeFailure(RuntimeException runtimeException);

    /**
     * Wraps a binder failure in a Status with fixed code 19, whose message joins the exception's
     * simple class name, a decoded separator and its localized message.
     */
    public static Status toStatus(RemoteException remoteException) {
        String simpleTypeName = remoteException.getClass().getSimpleName();
        return new Status(19, simpleTypeName + StringDecoder.decodeString("") + remoteException.getLocalizedMessage());
    }
}
