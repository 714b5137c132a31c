/*
 * Client for a bound remote service, built on RemoteServiceClient: the constructor passes fixed
 * settings and two connection callbacks up, and asInterface turns the service's IBinder into an
 * EventPayload that callers can use.
 */
package app.sync2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.gms.RemoteServiceClient;

public final class ConnectionClient extends RemoteServiceClient
{
    public ConnectionClient(final Context context, final Looper looper, final BoundServiceConnection primaryConnection, final BoundServiceConnection secondaryConnection) {
        super(context, looper, 93, primaryConnection, secondaryConnection);
    }

    @Override
    public final IInterface asInterface(final IBinder binder) {
        EventPayload asInterface;
        if (binder == null) {
            asInterface = null;
        }
        else {
            final IInterface queryLocalInterface = binder.queryLocalInterface(DebugLog.decodeString(""));
            if (queryLocalInterface instanceof EventPayload) {
                asInterface = (EventPayload)queryLocalInterface;
            }
            else {
                asInterface = new RemoteServiceProxy(binder);
            }
        }
        return asInterface;
    }

    @Override
    public final String getServiceDescriptor() {
        return DebugLog.decodeString("");
    }

    @Override
    public final String getStartServiceAction() {
        return DebugLog.decodeString("");
    }

    @Override
    public final int getMinApkVersion() {
        // Fixed minimum version value that this client reports through the overridden method.
        return 12451000;
    }
}
