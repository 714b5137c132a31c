/*
 * Binder interface through which a remote side delivers an Intent, sends an event tagged with two
 * strings, or signals that it has finished.
 */
package app.ads4;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public interface IntentCallback extends IInterface {
    void deliverIntent(Intent intent) throws RemoteException;

    void sendEvent(AdRequestTypes.RemoteService remoteService, String str, String str2) throws RemoteException;

    void finish() throws RemoteException;
}
