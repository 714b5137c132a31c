/*
 * Sends one request to a bound service. On execute it packs the request's session id, the bridge's
 * package name and the caller id into a Bundle under decoded keys. It then passes the Bundle to
 * the service along with a ResponseAdapter that wraps the connection and the callback. A
 * RemoteException during the call is logged with the package name and turned into a failure of the
 * completion source.
 */
package app.ads4;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoteCallTask extends BaseTask2 {
    public final RequestInfo requestInfo;
    public final PlayServiceBridge connection;
    public final ResponseCallback callback;
    public final TaskCompletionSource completionSource;

    @Override
    public final void execute() {
        try {
            PlayServiceBridge playServiceBridge = this.connection;
            // The bridge's binder is cast to ServiceInterface, so the connection must hold that
            // binder before execute runs.
            ServiceInterface serviceInterface = (ServiceInterface) playServiceBridge.serviceClient.binder;
            RequestInfo requestDetails = this.requestInfo;
            String packageName = playServiceBridge.packageName;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.DebugLog.decodeString(""), requestDetails.getSessionId());
            bundle.putString(StringDecoder.DebugLog.decodeString(""), packageName);
            bundle.putString(StringDecoder.DebugLog.decodeString(""), requestDetails.getCallerId());

            // On success the reply goes through the ResponseAdapter; this method itself never
            // completes completionSource in that case.
            serviceInterface.sendRequest(bundle, new ResponseAdapter(this.connection, this.callback));
        } catch (RemoteException remoteException) {
            LogWrapper logWrapper = PlayServiceBridge.LOGGER;
            Object[] args = {this.connection.packageName};
            logWrapper.logWarning(remoteException, StringDecoder.DebugLog.decodeString(""), args);
            // trySetException does not throw if the source has already been completed.
            this.completionSource.trySetException(new RuntimeException(remoteException));
        }
    }

    public RemoteCallTask(PlayServiceBridge connection, TaskCompletionSource tcs, RequestDetails requestDetails, ResponseCallback callback, TaskCompletionSource completionSource) {
        super(tcs);
        this.connection = connection;
        this.requestInfo = requestDetails;
        this.callback = callback;
        this.completionSource = completionSource;
    }
}
