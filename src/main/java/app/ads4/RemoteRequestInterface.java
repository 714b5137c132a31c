/*
 * Android IInterface with one remote call that sends an event type and request parameters and
 * returns an IntentCallback.
 */
package app.ads4;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteRequestInterface extends IInterface {
    IntentCallback sendRequest(final Events.EventType eventType, final AdRequestParams adRequestParams) throws RemoteException;
}
