/*
 * Builds one of two objects from the wrapped provider's value, and both are tied to
 * ThreadPools2.cachedExecutor. Kind 0 wraps a JsBridgeHandler in an ExecutorEntry. Any other kind
 * builds a Set through SignalBuffer.create from a ListenerSource.
 */
package app.ads4;

import java.util.Set;

public final class ProviderFactory7 implements Factory {
    public final int kind;
    public final Object source;
    public final Provider2 provider;

    @Override
    public final Object get() {
        switch (kind) {
            default: {
                ListenerSource primary = (ListenerSource) provider.get();
                Executor2 executor = ThreadPools2.cachedExecutor;
                // The static executor is read and null-checked on every call rather than captured
                // at construction, so a later assignment of that field takes effect.
                Preconditions.checkNotNull(executor);
                Set set = SignalBuffer.create(primary, executor);
                Preconditions.checkNotNull(set);
                return set;
            }
            case 0: {
                JsBridgeHandler handler = (JsBridgeHandler) provider.get();
                Executor2 executor = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(executor);
                return new ExecutorEntry(handler, executor);
            }
        }
    }

    public ProviderFactory7(Object source, Provider2 provider, int kind) {
        this.kind = kind;
        this.source = source;
        this.provider = provider;
    }
}
