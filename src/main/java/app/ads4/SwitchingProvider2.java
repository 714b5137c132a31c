/*
 * Each get call wraps the delegate's object and the inline executor in a new ExecutorEntry.
 */
package app.ads4;

/**
 * Provider that pairs the delegate's object with the inline executor, chosen by switch id.
 */
public final class SwitchingProvider2 implements Supplier2 {
    public final int switchId;
    public final Object argument;
    public final Supplier3 delegate;

    public SwitchingProvider2(Object argument, Supplier3 delegate, int switchId) {
        this.switchId = switchId;
        this.argument = argument;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // switchId 0 casts the delegate's object to AdListener; any other id casts it to
        // ContextLifecycleHandler, so a mismatched delegate fails with ClassCastException.
        switch (switchId) {
            case 0: {
                AdListener adEvents = (AdListener) delegate.get();
                return new ExecutorEntry(adEvents, ThreadPools2.inlineExecutor);
            }
            default: {
                ContextLifecycleHandler clientApi = (ContextLifecycleHandler) delegate.get();
                return new ExecutorEntry(clientApi, ThreadPools2.inlineExecutor);
            }
        }
    }
}
