/*
 * Factory that builds a new ViewAdRenderer on each get() call. A Context and three other
 * dependencies come from suppliers, and the config is read straight from a WrapperHolder's owner
 * instead of through a get() call.
 */
package app.ads4;

import android.content.Context;

public final class ContextProvider6 implements Supplier2 {
    public final Supplier3 contextProvider;
    public final Supplier3 secondProvider;
    public final Supplier3 thirdProvider;
    public final Supplier3 fourthProvider;
    public final Supplier3 eventProvider;

    @Override
    public Object get() {
        Context context = (Context) contextProvider.get();
        RequestDispatcher requestDispatcher = (RequestDispatcher) secondProvider.get();
        ScheduledRequest scheduledRequest = (ScheduledRequest) thirdProvider.get();
        CallbackGate callbackGate = (CallbackGate) fourthProvider.get();
        // eventProvider is declared as Supplier3, but the constructor takes only a WrapperHolder,
        // so this cast holds for every instance that constructor builds. The config is read from
        // owner.value directly, and get() is never called on it.
        AdRendererConfig eventConfig = (AdRendererConfig) ((WrapperHolder) eventProvider).owner.value;
        return new ViewAdRenderer(context, requestDispatcher, scheduledRequest, callbackGate, eventConfig);
    }

    public ContextProvider6(Supplier3 contextProvider, Supplier3 secondProvider, Supplier3 thirdProvider, Supplier3 fourthProvider, WrapperHolder eventProvider) {
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.eventProvider = eventProvider;
    }
}
