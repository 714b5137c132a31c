/*
 * Connects to a remote ads service through the base client class. It supplies the descriptor, the
 * start action and its minimum APK version, and turns the connected binder into a ClientService.
 * getClientService returns that interface once the base class holds it, or propagates
 * DeadObjectException.
 */
package app.ads4;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.ads.internal.zzc;

public final class MobileAdsClient extends zzc {
    public final int apkVersion;

    public final ClientService getClientService() throws DeadObjectException {
        return (ClientService) super.getService();
    }

    @Override
    public final String getServiceDescriptor() {
        return Strings.StringDecoder.decodeString("");
    }

    @Override
    public final String getStartServiceAction() {
        return Strings.StringDecoder.decodeString("");
    }

    @Override
    public final int getMinApkVersion() {
        // Returns the version given to the constructor, not a fixed value.
        return this.apkVersion;
    }

    public MobileAdsClient(Context context, Looper looper, ServiceClient.Callbacks.ConnectionCallbacks connectionCallbacks, ServiceClient.Callbacks.ConnectionFailedListener failedListener, int apkVersion) {
        super(context, looper, 116, connectionCallbacks, failedListener);
        this.apkVersion = apkVersion;
    }

    @Override
    public final IInterface asInterface(IBinder service) {
        // A null binder yields null, not a proxy.
        if (service == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = service.queryLocalInterface(Strings.StringDecoder.decodeString(""));
        // An in-process binder returns its local ClientService directly; a remote one is wrapped
        // in a new ClientService proxy.
        return iInterfaceQueryLocalInterface instanceof ClientService ? (ClientService) iInterfaceQueryLocalInterface : new ClientService(service);
    }
}
