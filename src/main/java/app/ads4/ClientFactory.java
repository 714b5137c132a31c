/*
 * Builds a new ClientImpl on each get call from four injected providers: a client, an executor, an
 * Android context and a clock. The context and client first form a DeviceInfoBuilder, which the
 * ClientImpl receives along with the executor and clock.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ClientFactory implements Supplier2 {
    public final Provider2 clientProvider;
    public final Provider2 executorProvider;
    public final Provider2 contextProvider;
    public final Provider2 loggerProvider;

    public ClientFactory(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24) {
        this.clientProvider = provider2;
        this.executorProvider = provider22;
        this.contextProvider = provider23;
        this.loggerProvider = provider24;
    }

    @Override
    public final Object get() {
        // Every provider is read on each call, so whether instances are shared or fresh is up to
        // the provider; a value of the wrong type throws ClassCastException.
        Client client = (Client) ((Provider2) this.clientProvider).get();
        Executor executor = (Executor) ((Provider2) this.executorProvider).get();
        Context context = (Context) ((Provider2) this.contextProvider).get();
        CallerUtils.Clock clock = (CallerUtils.Clock) ((Provider2) this.loggerProvider).get();
        return new ClientImpl(executor, new DeviceInfoBuilder(context, client), clock);
    }
}
