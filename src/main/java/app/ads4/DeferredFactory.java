/*
 * Builds one of two objects from injected providers, chosen by tag, which each constructor fixes.
 * Tag 0 produces an AdResponseHandler and tag 1 a ClientFactory2. Nothing is cached, so each get()
 * call pulls fresh values from the providers and creates a new object.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

public final class DeferredFactory implements Factory {

    /**
     * The constructors only ever set 0 or 1, and value 1 is handled by the default branch.
     */
    public final int tag;

    public final Object arg0;

    public final Provider2 arg1;

    public final Provider2 arg2;

    public final Provider2 arg3;

    @Override
    public final Object get() {
        switch (this.tag) {
            case 0:
                ScheduledRequest request = (ScheduledRequest) this.arg1.get();
                ResponseSettings settings = (ResponseSettings) this.arg2.get();
                // In this branch arg3 holds a SignalHandlerFactory. Its context and
                // signal-settings providers feed a new SignalHandler2 on every call.
                SignalHandlerFactory handlerFactory = (SignalHandlerFactory) this.arg3;
                Context context = (Context) handlerFactory.contextProvider.get();
                SignalSettings signalSettings = (SignalSettings) handlerFactory.signalSettingsProvider.get();
                SignalHandler2 signalHandler = new SignalHandler2(context, signalSettings);
                AdResponseParser parser = ((AdResponseParserProvider) this.arg0).get();
                return new AdResponseHandler(request, settings, parser, signalHandler);
            default:
                Context context2 = ((ContextProvider3) this.arg1).getContext();
                AdConfiguration configuration = ((ValueProvider2) this.arg2).getValue();
                AdConfig2 adConfig = (AdConfig2) this.arg3.get();
                Object obj = new Object();
                synchronized (obj) {
                    // Uses the application context when one exists, and keeps the given context
                    // only when getApplicationContext() returns null.
                    Context applicationContext = context2.getApplicationContext();
                    if (applicationContext != null) {
                        context2 = applicationContext;
                    }
                    final var clientSetting = AdFlags.clientStringFlag;
                    // The flag value is read on every call, so a changed flag affects only
                    // factories built afterwards.
                    String str = (String) zzba.zzc().get(clientSetting);
                    return new ClientFactory2(context2, configuration, str, adConfig);
                }
        }
    }

    public DeferredFactory(Provider2 arg1, Provider2 arg2, SignalHandlerFactory handlerFactory, AdResponseParserProvider parserProvider) {
        this.tag = 0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = handlerFactory;
        this.arg0 = parserProvider;
    }

    public DeferredFactory(ComponentFactory componentFactory, ContextProvider3 contextProvider3, ValueProvider2 valueProvider2, Provider2 provider2) {
        this.tag = 1;
        this.arg0 = componentFactory;
        this.arg1 = contextProvider3;
        this.arg2 = valueProvider2;
        this.arg3 = provider2;
    }
}
