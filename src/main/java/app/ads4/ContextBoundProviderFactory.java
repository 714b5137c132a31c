/*
 * On each get call, builds a new AdSettingsSync from the current context and the request config's
 * content URL, both read from the two providers at that moment.
 */
package app.ads4;

import android.content.Context;

public final class ContextBoundProviderFactory implements Supplier2 {
    public final Supplier3 contextProvider;
    public final Supplier3 configProvider;

    public ContextBoundProviderFactory(ContextProvider3 contextProvider, ClientProvider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // The fields are typed Supplier3, but the constructor stores only these two subclasses, so
        // both casts hold.
        Context ctx = ((ContextProvider3) this.contextProvider).getContext();
        AdRequestConfig3 requestConfig = ((ClientProvider) this.configProvider).getRequestConfig();
        return new AdSettingsSync(ctx, requestConfig.contentUrl);
    }
}
