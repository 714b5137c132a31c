/*
 * Implements an ad fetch step in two phases. fetchAd builds a pending request through the injected
 * factory, registers an adapter task on its load future, hands its event listener to the bundle's
 * listener, and returns the loaded ad. renderAd passes the request's ad parameters and the
 * response's JSON and adapter data to the bundle's adapter delegate. Both methods cast the same
 * AdapterBundle's adapter to AdapterWrapper and its listener to ListenerTarget or
 * AdServiceCallback, so the bundle must hold objects of those types.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.util.zzbu;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AdRequestHandler3 implements AdFetchStep {
    public final Context context;
    public final AdConfig config;
    public final RequestFactory requestFactory;
    public final Executor executor;
    @Override
    public final Object fetchAd(RequestSpec request, AdJsonLoader adFetcher, AdapterBundle callbacksCollection) throws LoadFailure, RequestFailure {

        // The CallbackAdapter gets this handler and the whole bundle, and the CallbackHolder's
        // second argument is passed as null.
        PendingRequest request2Builder = requestFactory.create(new AdFetchRequest(request, adFetcher, callbacksCollection.configuration),
                new CallbackHolder(new CallbackAdapter(1, this, callbacksCollection), null));

        // The AdapterTask for the bundle's adapter is registered on the load future together with
        // this handler's executor.
        request2Builder.adLoadFuture().register(
                new AdapterTask((AdapterWrapper) callbacksCollection.adapter), this.executor);


        ((ListenerTarget)callbacksCollection.listener).setListener( request2Builder.eventListener());

        return request2Builder.loadedAd();
    }

    @Override
    public final void renderAd(RequestSpec request, AdJsonLoader response, AdapterBundle callbacksCollection) throws LoadFailure {

        AdapterWrapper adFormatAdapter = (AdapterWrapper) callbacksCollection.adapter;
        Context ctx = context;
        zzl adRequest = ((RequestParams) request.details.params).adRequest;
        String videoCallback = response.responseJson.toString();
        String adResponse = zzbu.zzl(response.adapterData);

        AdServiceCallback validator = (AdServiceCallback) callbacksCollection.listener;
        Objects.requireNonNull(adFormatAdapter);
        try {
            // Any throwable from the delegate, runtime errors included, is wrapped in LoadFailure,
            // so callers see a single failure type.
            adFormatAdapter.delegate.loadAd(new Wrapping.ObjectBox<>(ctx), adRequest, videoCallback, adResponse, validator);
        } catch (Throwable th) {
            throw new LoadFailure(th);
        }
    }

    public AdRequestHandler3(Context context, AdConfig loaderConfig, RequestFactory requestFactory, ThreadPoolConfig executor) {
        this.context = context;
            this.config = loaderConfig;
                this.requestFactory = requestFactory;
                    this.executor = executor;
    }
}
