/*
 * Runs one deferred action chosen by kind over three untyped slots. Kind 0 loads an
 * AdManagerAdView and notifies a listener, kind 1 calls a RemoteCallback with a client's remote
 * interface, and any other kind connects a service owner and dispatches an event to it. Each
 * constructor fills the slots in the layout its kind expects.
 */
package app.ads4;

import android.os.Binder;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.internal.client.zzbu;

public final class RemoteInvocation implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object subject;
    public final Object extra;

    @Override
    public final void run()
    {
        switch (kind)
        {
        case 0:
            // The listener hears only of a successful zzb call; a false result just logs a
            // warning.
            if (((AdManagerAdView) subject).zzb((zzbu) extra))
            {
                ((AdListenerHolder) target).listener.onAdManagerAdViewLoaded((AdManagerAdView) subject);
                return;
            }
            else
            {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                return;
            }
        case 1:
            RemoteModuleClient rmc = (RemoteModuleClient) this.subject;
            RemoteCallback callback = (RemoteCallback) this.extra;
            String functionName = (String) target;

            // With no remote interface the callback is skipped silently; a callback failure is
            // reported under functionName instead of propagating.
            if (rmc.remoteInterface.get() != null)
            {
                try
                {
                    callback.REMOTE_INTERFACE_CALLBACK(rmc.remoteInterface.get());
                }
                catch (Exception ex)
                {
                    rmc.reportError(functionName, false);
                }
            }
            return;
        default:
            StringTable.RemoteServiceImpl remoteServiceImpl = (StringTable.RemoteServiceImpl) target;
            // connect is called before dispatch on each run of this kind.
            remoteServiceImpl.owner.connect();
            remoteServiceImpl.owner.dispatch((StringTable.EventParcel) subject, (String) extra);
            return;
        }
    }

    /**
     * kind chooses the branch in run, so subject and extra must match that branch's casts.
     */
    public RemoteInvocation(Binder target, Object subject, Object extra, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.subject = subject;
        this.extra = extra;
    }

    /**
     * Stores the function name in target, which run casts back to String for error reports.
     */
    public RemoteInvocation(RemoteModuleClient rmc, RemoteCallback callback, String funName)
    {
        this.kind = 1;
        this.subject = rmc;
        this.extra = callback;
        this.target = funName;
    }

}
