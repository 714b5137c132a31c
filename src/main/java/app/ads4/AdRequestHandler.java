/*
 * Renders and loads ads through the delegate held by the request context's SafeLockChecker. loadAd
 * picks an ad size and starts a load, using loadRenderedAd instead of loadAd when the Boolean read
 * for FlagDefaults.asyncRendering is true and adConfig.renderFlagEnabled is set. renderView
 * applies the same two-part test to decide how to get a View from that delegate, then hands the
 * view and the request data to the RequestDispatcher. The dispatch result supplies a view holder,
 * an event dispatcher whose lifecycle callbacks run on the stored executor, the loaded view given
 * to ctx.callback, and the content returned. Delegate failures are wrapped in RenderException.
 */
package app.ads4;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.zzb;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class AdRequestHandler implements AdRenderer {

    public final Executor executor;

    public final RequestDispatcher adLoader;

    public final Context context;

    @Override
    public final Object renderView(ResultPair resultPair, AdConfig3 adConfig, AdRequestContext ctx)
            throws RenderException, AdError2 {
        View view;

        // The async path needs both the global flag and the per-config renderFlagEnabled. loadAd
        // uses the same test to choose loadRenderedAd.
        if (((Boolean) zzba.zzc().FNpy(FlagDefaults.asyncRendering))
                && adConfig.renderFlagEnabled) {
            final SafeLockChecker lock = (SafeLockChecker) ctx.lockChecker;
            final CallbackInterface callbackInterface;
            try {
                // Any Throwable from the delegate, checked or not, becomes a RenderException, so
                // callers catch a single failure type.
                callbackInterface = lock.delegate.getCallbackInterface();
            } catch (Throwable e) {
                throw new RenderException(e);
            }
            // A null callback interface is logged and turned into a failure instead of being
            // dereferenced.
            if (callbackInterface == null) {
                final String message = StringTable.StringLookup.decodeString("");
                AdLog.logError(message);
                throw new RenderException(new Exception(message));
            }
            final boolean ready;
            try {
                view =
                        (View)
                                Events.EventType.unwrapLocal(
                                        callbackInterface.getCallback());
                ready = callbackInterface.isReady();
            } catch (RemoteException e) {
                throw new RenderException(e);
            }

            if (view == null) {
                final String message = StringTable.StringLookup.decodeString("");
                throw new RenderException(new Exception(message));
            }
            // If the interface is not ready, the unwrapped view is used as it is. Otherwise
            // ViewLoadCallback runs on an already completed future with the direct executor, and
            // get() returns once it finishes. Interruption or a failed callback becomes
            // RenderException.
            if (ready) {
                // Let the callback replace the view and wait for the result.
                try {
                    view =
                            (View)
                                    FutureUtils.transformAsync(
                                                    FutureUtils.immediateFuture(null),
                                                    new ViewLoadCallback(this, view, adConfig),
                                                    ActionRunnerInitializer.directExecutor)
                                            .get();
                } catch (InterruptedException | ExecutionException e) {
                    throw new RenderException(e);
                }
            }
        } else {
            // Without the async path, the view comes straight from the delegate's view wrapper,
            // with no readiness check.
            final SafeLockChecker lock = (SafeLockChecker) ctx.lockChecker;

            try {
                view =
                        (View)
                                Events.EventType.unwrapLocal(
                                        lock.delegate.getViewWrapper());
            } catch (Throwable e) {
                throw new RenderException(e);
            }
        }

        final RequestDispatcher loader = this.adLoader;
        final String tag = ctx.tag;
        final ValueSource params = new ValueSource(resultPair, adConfig, tag);
        final SafeLockChecker callbackLock = (SafeLockChecker) ctx.lockChecker;
        final CallbackAdapter3 metricsCollector =
                new CallbackAdapter3(callbackLock, 5);
        // adConfig.flags must be non-empty and must hold a ListParser first. Otherwise get(0) or
        // the cast throws before dispatch. loadAd passes the same list to AdSizeFactory.create on
        // its default path.
        final RenderResult result =
                loader.dispatch(
                        params,
                        new RenderArgs(
                                view,
                                null,
                                metricsCollector,
                                (ListParser) adConfig.flags.get(0)));
        // The view is attached to the result's holder before lifecycle callbacks are registered
        // and before ctx.callback receives the loaded view.
        result.getViewHolder().attach(view);
        final EventDispatcher2 dispatcher = result.getDispatcher();
        final SafeLockChecker eventLock = (SafeLockChecker) ctx.lockChecker;
        dispatcher.register(
                new LifecycleCallbacks(eventLock), this.executor);
        ((ViewCallback) ctx.callback).setLoadedView(result.getView());
        return result.getContent();
    }

    public AdRequestHandler(Context context, RequestDispatcher adLoader, Executor executor) {
        this.context = context;
        this.adLoader = adLoader;
        this.executor = executor;
    }

    @Override
    public final void loadAd(ResultPair resultPair, AdConfig3 adConfig, AdRequestContext ctx)
            throws RenderException {
            zzq options = ((AdRequestConfig3) resultPair.first.requestConfig).requestOptions;

            zzq adSize;
            // The size is chosen in order and the first match wins: the options' zzn flag, then
            // the async rendering test, then a size built by AdSizeFactory from adConfig.flags.
            if (options.zzn) {
                adSize = new zzq(context, zzb.zzd(options.zze, options.zzb_2));
            } else if (((Boolean) zzba.zzc().FNpy(FlagDefaults.asyncRendering))
                    && adConfig.renderFlagEnabled) {
                adSize = new zzq(context, zzb.zze(options.zze, options.zzb_2));
            } else {
                adSize = AdSizeFactory.create(context, adConfig.flags);
            }

            if (((Boolean) zzba.zzc().FNpy(FlagDefaults.asyncRendering))
                    && adConfig.renderFlagEnabled) {
                final SafeLockChecker lock = (SafeLockChecker) ctx.lockChecker;
                final Context appContext = context;
                final zzl loaderOptions = ((AdRequestConfig3) resultPair.first.requestConfig).adLoaderOptions;
                final String adKey = adConfig.adUnit.toString();
                final String adType = zzbu.zzl(adConfig.adType);
                final AdListener2 listener = (AdListener2) ctx.callback;
                // Both load calls get the same arguments: the context wrapped in Events.EventType,
                // the chosen size, the request config's loader options, the ad unit's string form,
                // the converted ad type, and ctx.callback as the listener.
                try {
                    lock.delegate
                            .loadRenderedAd(
                                    new Events.EventType<Context>(appContext),
                                    adSize,
                                    loaderOptions,
                                    adKey,
                                    adType,
                                    listener);
                } catch (Throwable e) {
                    throw new RenderException(e);
                }
                // Returning here keeps the plain loadAd call below from also running for the same
                // request.
                return;
            }

            final SafeLockChecker lock = (SafeLockChecker) ctx.lockChecker;
            final Context appContext = context;
            final zzl loaderOptions = ((AdRequestConfig3) resultPair.first.requestConfig).adLoaderOptions;
            final String adKey = adConfig.adUnit.toString();
            final String adType = zzbu.zzl(adConfig.adType);
            final AdListener2 listener = (AdListener2) ctx.callback;
            try {
                lock.delegate
                        .loadAd(
                                new Events.EventType<Context>(appContext),
                                adSize,
                                loaderOptions,
                                adKey,
                                adType,
                                listener);
            } catch (Throwable e) {
                throw new RenderException(e);
            }
    }
}
