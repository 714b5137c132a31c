/*
 * Holds one Object, built from either a Bundle or a HeaderData, and serves as a callback of
 * several kinds. deliver sends it to a RemoteModuleApi, and onResult ignores its listener.
 */
package app.ads4;

import android.os.Bundle;
import android.os.RemoteException;

public final class BundleWrapper implements RemoteCallback<RemoteModuleApi>, ResultCallback4<ConnectionListener>, ResultCallback2<ConnectionListener> {
    public final Object value;

    public BundleWrapper(Bundle bundle) {
        this.value = bundle;
    }

    public BundleWrapper(HeaderData headerData) {
        this.value = headerData;
    }

    @Override // app.ads4.RemoteCallback
    public final void deliver(RemoteModuleApi remoteModuleApi) throws RemoteException {
        // The cast needs an instance made with the Bundle constructor; one made from HeaderData
        // throws ClassCastException here.
        remoteModuleApi.sendBundle((Bundle) value);
    }

    @Override // app.ads4.ResultCallback2
    public final void onResult(ConnectionListener connectionListener) {
        // Nothing to deliver to the listener.
    }
}
