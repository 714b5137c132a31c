/*
 * Builds a new object on each get call. The kind fixed at construction decides what to build and
 * how to read the provider.
 */
package app.ads4;

import android.content.Context;

import java.util.Set;

public final class ProviderFactory implements Supplier2 {

    public final int kind;
    public final Provider2 provider;

    public ProviderFactory(Provider2 provider, int id) {
        this.kind = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The provider's expected type depends on kind: kinds 0 and 1 cast the provider itself,
        // and the others cast what its get returns. A mismatched pair fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ContextBoundProviderFactory contextBoundProviderFactory = (ContextBoundProviderFactory) this.provider;
                Context context = ((ContextProvider3) contextBoundProviderFactory.contextProvider).getContext();
                AdSettingsSync adSettings = new AdSettingsSync(context, ((ClientProvider) contextBoundProviderFactory.configProvider).getConfig().contentUrl);
                return new EventDispatcher(adSettings);
            case 1:
                Set initializerSet = ((UnionSetSupplier) this.provider).get();
                return new FlushOnce(initializerSet);
            case 2:
                Delegate wrappedDelegate = (Delegate) this.provider.get();
                return new ExecutorEntry(wrappedDelegate, ThreadPools2.inlineExecutor);
            case 3:
                String packageName = (String) this.provider.get();
                return new AdStateStore(packageName);
            // Any kind other than 0 to 3 lands here and wraps a Dependency.
            default:
                Dependency dependency = (Dependency) this.provider.get();
                return new DependencyHolder(dependency);
        }
    }
}
