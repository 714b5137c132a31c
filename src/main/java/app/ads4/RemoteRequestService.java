/*
 * Binder interface with a single request call; as a cross-process call it can throw
 * RemoteException.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteRequestService extends IInterface {
    EventService sendRequest(AdRequestTypes.BinderWrapper binderWrapper, AdRequestParams adRequestParams, H5AdsEventStub wrapperH5AdsEventStub) throws RemoteException;
}
