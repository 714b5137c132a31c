/*
 * The output depends on which constructor was used. The one-argument form, mode 0, wraps the
 * source's ClientConfig together with the shared cached executor in a ConfigExecutor. The
 * two-argument form, mode 1, returns a one-element set pairing the source item with the inline
 * executor.
 */
package app.ads4;

import java.util.Collections;
import java.util.Set;

public final class ProviderSetFactory implements Supplier2 {
    public final Supplier3 source;
    public final int mode;

    public ProviderSetFactory(Supplier3 source) {
        this.mode = 0;
        this.source = source;
        this.defaultValue = Preconditions2.defaultExecutorSupplier;
    }

    public ProviderSetFactory(Supplier3 source, int variant) {
        // The variant argument is not stored; any value passed here selects mode 1.
        this.mode = 1;
        this.source = source;
    }

    public Supplier3 defaultValue;

    @Override
    public final Object get() {
        if (this.mode != 0) {
            SourceItem item = (SourceItem) this.source.get();
            ThreadPoolConfig executor = ThreadPools2.inlineExecutor;
            // Collections.singleton gives an immutable set holding exactly this one entry.
            Set set = Collections.singleton(new ExecutorEntry(item, executor));
            Preconditions.checkNotNull(set);
            return set;
        }
        ClientConfig config = (ClientConfig) this.source.get();
        ThreadPoolConfig executor = ThreadPools2.cachedExecutor;
        Preconditions.checkNotNull(executor);
        return new ConfigExecutor(config, executor);
    }
}
