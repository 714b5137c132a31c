/*
 * Exposes an AdLoader through the methods it overrides from zzbm. The constructor builds a
 * RequestState from the app config and the component's request context, stores the zzbh listener
 * in that state, and wraps the state in a LoaderFactory and an AdLoader. Both load methods clear
 * the loader's response holder and pass the request to the factory with a RetryPolicy and a
 * SwitchingAdapter. The other methods only read state. Every method locks the AdLoader instance,
 * so a load and a read never run against responseHolder at the same time.
 */
package app.ads4;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzbm;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.client.zzl;

public final class AdLoaderService extends zzbm {

    public final AdLoader loader;

    public AdLoaderService(Context context, AdComponent adComponent, LoaderConfig loaderConfig,
                           AppConfig appConfig, zzbh appEventListener) {
        RequestState state = new RequestState(appConfig, adComponent.getRequestContext());
        // The listener is stored in the state's holder before the factory is built, so the
        // LoaderFactory receives a state that already carries it.
        state.holder.value.set(appEventListener);
        LoaderFactory composer = new LoaderFactory(adComponent, context, state, loaderConfig);
        this.loader = new AdLoader(composer, loaderConfig.config);
    }

    @Override
    public final void zzg(zzl adRequestParcel) throws RemoteException {
        AdLoader loader1 = this.loader;
        synchronized (loader1) {
            // Clearing the holder first makes zze and zzf return null until a holder is set again
            // for the new request.
            loader1.responseHolder = null;
            // This path builds the policy with 1, whereas zzh passes its maxRetries argument
            // through unchanged.
            RetryPolicy policy = new RetryPolicy(1);
            loader1.factory.loadAd(adRequestParcel,
                    loader1.state, policy,
                    new SwitchingAdapter(loader1, 9));
        }
    }

    @Override
    public final synchronized void zzh(zzl adRequestParcel, int maxRetries) throws RemoteException {
        AdLoader loader1 = this.loader;
        synchronized (loader1) {
            loader1.responseHolder = null;
            RetryPolicy policy = new RetryPolicy(maxRetries);
            loader1.factory.loadAd(adRequestParcel,
                    loader1.state, policy,
                    new SwitchingAdapter(loader1, 9));
        }
    }

    @Override
    public final synchronized boolean zzi() throws RemoteException {
        AdLoader loader1 = this.loader;
        boolean loading;
        synchronized (loader1) {
            // The factory's check result is read under the loader lock, so it cannot interleave
            // with a load starting in zzg or zzh.
            loading = loader1.factory.check();
        }
        return loading;
    }

    @Override
    public final synchronized String zze() {
        AdLoader loader1 = this.loader;
        String versionString;
        synchronized (loader1) {
            zzdn responseHolder = loader1.responseHolder;
            versionString = null;
            // With no holder, either before any load or right after a load cleared it, the result
            // is null. A RemoteException from the holder is logged and also yields null.
            if (responseHolder != null) {
                try {
                    versionString = responseHolder.zzg();
                } catch (RemoteException e) {
                    AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
                }
            }
        }
        return versionString;
    }

    @Override
    public final synchronized String zzf() {
        AdLoader loader1 = this.loader;
        String versionString;
        synchronized (loader1) {
            zzdn responseHolder = loader1.responseHolder;
            versionString = null;
            if (responseHolder != null) {
                try {
                    versionString = responseHolder.zzg();
                } catch (RemoteException e) {
                    AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
                }
            }
        }
        return versionString;
    }
}
