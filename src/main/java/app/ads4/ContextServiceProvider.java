/*
 * Factory that builds an AdLoader from a Context, an OptionHolder and a ServiceCache, each taken
 * from its own provider.
 */
package app.ads4;

import android.content.Context;

public final class ContextServiceProvider implements Factory {
    public final Provider2 contextProvider;
    public final Provider2 optionProvider;
    public final Provider2 cacheProvider;

    public ContextServiceProvider(InstanceProvider provider2, Provider2 provider22, Provider2 provider23) {
        this.contextProvider = provider2;
        this.optionProvider = provider22;
        this.cacheProvider = provider23;
    }

    @Override
    public final AdLoader get() {
        // Each provider is queried again on every call, and its result is cast to the type
        // createAdLoader expects.
        return AdUtils3.createAdLoader((Context) this.contextProvider.get(), (OptionHolder) this.optionProvider.get(), (ServiceCache) this.cacheProvider.get());
    }
}
