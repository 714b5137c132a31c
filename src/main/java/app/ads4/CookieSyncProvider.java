/*
 * Supplies a future that reads cookie state through a CookieAdapter on the request's listening
 * executor. The read is bounded to one second using the request's scheduler, and any Exception, a
 * timeout included, is routed to an ExceptionFallback. Both wrappers are applied by building a
 * ChainStep and then rebuilding it with the catching future before it is executed.
 */
package app.ads4;

import android.content.Context;
import android.webkit.CookieManager;

import com.google.android.gms.ads.internal.zzt;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CookieSyncProvider implements Supplier2 {
    public final Supplier3 configSupplier;
    public final Supplier3 contextSupplier;

    public CookieSyncProvider(Supplier3 configSupplier, Supplier3 contextSupplier) {
        this.configSupplier = configSupplier;
        this.contextSupplier = contextSupplier;
    }

    @Override
    public Object get() {
        // The config supplier must yield a ScheduledRequest, whose executor and scheduler drive
        // both the read and its timeout.
        FutureChainBase request = (ScheduledRequest) this.configSupplier.get();
        Context context = (Context) this.contextSupplier.get();
        // The CookieManager is obtained for the supplied context through `zzt.zzq().zzb`, and the
        // adapter is built around it with mode argument 0.
        CookieManager cookieManager = zzt.zzq().zzb(context);
        ResourceConfig defaultResourceConfig = ResourceConfig.DEFAULT;
        CookieAdapter cookieHandler = new CookieAdapter(cookieManager, 0);
        ListeningExecutor listeningExecutor = request.listeningExecutor;
        FutureBuilder futureBuilder = FutureChainBase.NULL_FUTURE;
        List stateCallbacks = Collections.emptyList();
        ExecutableFuture future = listeningExecutor.wrap(cookieHandler);
        // The timeout uses `request.scheduler`, so a read running longer than one second completes
        // the future exceptionally instead of blocking the chain.
        ChainStep chainStep = new ChainStep(request, defaultResourceConfig, null, futureBuilder, stateCallbacks, EventDispatcher4.withTimeout(future, 1L, TimeUnit.SECONDS, request.scheduler));
        ExceptionFallback fallback = new ExceptionFallback();
        // Every field is copied from the first step except the future, which is wrapped so that an
        // Exception, the timeout included, goes to the fallback on the request's listening
        // executor.
        chainStep = new ChainStep(chainStep.context, chainStep.mode, chainStep.owner, chainStep.nullFuture, chainStep.steps, EventDispatcher4.catching(chainStep.future, Exception.class, fallback, chainStep.context.listeningExecutor));
        // The result is the executed chain; callers never see the raw cookie future.
        return chainStep.execute();
    }
}
