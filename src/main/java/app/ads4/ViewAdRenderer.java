/*
 * Renders an ad into a new View and chains a pooled network task whose final value comes from the
 * dispatch result's items. handle reads the network config without a null check, so it relies on
 * accepts having returned true first.
 */
package app.ads4;

import android.content.Context;
import android.view.View;

import java.util.Collections;

public final class ViewAdRenderer implements AdHandler {
    public final Context context;
    public final RequestDispatcher loader;
    public final ScheduledRequest store;
    public final TaskPool pool;
    public final AdSettings config;

    public ViewAdRenderer(Context context, RequestDispatcher loader, ScheduledRequest store, TaskPool pool, AdSettings config) {
        this.context = context;
        this.loader = loader;
        this.store = store;
        this.pool = pool;
        this.config = config;
    }

    @Override
    public final boolean accepts(ResultPair resultPair, AdConfig3 adConfig) {
        // True only when settings exist and the config names a network with a host; if either is
        // missing, this handler declines the ad.
        if (config != null) {
            NetworkConfig network = adConfig.network;
            if (network != null && network.host != null) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final ExecutableFuture handle(ResultPair resultPair, AdConfig3 adConfig) {
        Context context = this.context;
        // Uses the first parser in the config, so an empty parser list throws here.
        ViewPresenter presenter = new ViewPresenter(new View(context), (ListParser) adConfig.parsers.get(0));
        ValueSource request = new ValueSource(resultPair, adConfig, null);
        RequestDispatcher loader = this.loader;
        DispatchResult result = loader.dispatch(request, presenter);
        NetworkConfig networkConfig = adConfig.network;
        NetworkRequest networkRequest = new NetworkRequest(result.getTransport(), networkConfig.path, networkConfig.host);
        ScheduledRequest store = this.store;
        ResourceConfig mode = ResourceConfig.DEFAULT_MODE;
        CallbackAdapter callback = new CallbackAdapter(2, this, networkRequest);
        TaskPool pool = this.pool;
        CallbackWrapper wrapper = new CallbackWrapper(callback, 1);
        // The pool task wraps the callback that carries the network request, and the step built
        // around it is then switched to the secondary mode.
        ChainStep step = new ChainStep(store, mode, FutureChainBase.NULL_FUTURE, Collections.emptyList(), pool.submit(wrapper)).withMode(ResourceConfig.SECONDARY_MODE);
        ResultSet set = SetUtil.wrap(result.items());
        ConstantMapper mapper = new ConstantMapper(set);
        Executor2 executor = ThreadPools2.inlineExecutor;
        // Copies every setting of that step but replaces its source with one mapped on the inline
        // executor to a constant that holds the dispatch result's items.
        ChainStep chain = new ChainStep(step.executor, step.mode, step.fallback, step.timeout, step.retries, SetUtil.combine(step.source, mapper, executor));
        return chain.build();
    }


}
