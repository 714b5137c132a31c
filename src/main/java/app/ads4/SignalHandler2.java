/*
 * Connects a mediation adapter to the ad pipeline in two steps. generateSignals builds an adapter
 * component through the factory and wires a listener to it. loadAd passes the server config,
 * adapter data, ad request, the wrapped context and callbacks to the adapter. Both methods take
 * the adapter and listener from the same AdapterBundle and cast them to the mediation types they
 * need.
 */
package app.ads4;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zze;

import app.sync2.StringDecoder;
import remote.binder.RemoteService;

public final class SignalHandler2 implements AdapterHandler {
    public final Context context;
    public final AdapterComponentFactory callbac;

    public SignalHandler2(Context context, AdapterComponentFactory callbac) {
        this.context = context;
        this.callbac = callbac;
    }

    @Override
    public final Object generateSignals(AdRequestPayload request, AdConfig3 config, AdapterBundle client)
            throws AdLoadException, RendererException {
        // The listener has to exist before the component, because the factory receives it inside a
        // ListenerModule.
        AdapterListener signalListener = new AdapterListener(config, (MediationAdapter) client.adapter, true);
        AdapterComponent itemList = callbac.create(new AdapterRequest(request, config, client.adapterName),
                new ListenerModule(signalListener));
        // The event source only exists after the component is created, so it is filled into the
        // listener afterwards. Registering the component's listener handle with the client's
        // registry then completes the two-way wiring before the result is returned.
        signalListener.eventSource = itemList.eventSource();
        ((ListenerRegistry) client.listener).register(itemList.listenerHandle());
        return itemList.result();
    }

    @Override
    public final void loadAd(AdRequestPayload request, AdConfig3 config, AdapterBundle client)
            throws AdLoadException {
        try {
            ((MediationAdapter) client.adapter).setParams(config.adapterParams);
            // Format type 3 uses loadAlternate; every other type uses loadDefault with the same
            // arguments.
            if (((AdRequestConfig) request.parameters.requestConfig).format.type == 3) {
                ((MediationAdapter) client.adapter).loadAlternate(config.serverConfig,
                        config.adapterData.toString(),
                        ((AdRequestConfig) request.parameters.requestConfig).adRequest,
                        new RemoteService.Wrapper<>(context), new AdapterCallback(client),
                        (MediationListener) client.listener);
            } else {
                ((MediationAdapter) client.adapter).loadDefault(config.serverConfig,
                        config.adapterData.toString(),
                        ((AdRequestConfig) request.parameters.requestConfig).adRequest,
                        new RemoteService.Wrapper<>(context), new AdapterCallback(client),
                        (MediationListener) client.listener);
            }
        } catch (RemoteException e) {
            // A RemoteException is passed to zze.zzb with a decoded message and not rethrown, so
            // loadAd returns normally. Other runtime exceptions still propagate.
            zze.zzb(StringDecoder.DebugLog.decodeString(""), e);
        }
    }
}
