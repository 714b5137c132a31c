/*
 * Supplier whose tag picks one of three objects to build, creating a new one on each get call. It
 * builds an ActionTypeHandler around the source's AdSignalManager, a MapAssetLookup over the
 * source's map, or an ExecutorAdapter over the shared cached executor.
 */
package app.ads4;

import java.util.Map;

public final class ProviderFactory10 implements Supplier2 {
    public final int type;
    public final Supplier3 source;

    public ProviderFactory10(Supplier3 source, int tag) {
        this.type = tag;
        this.source = source;
    }

    // type selects which object is built
    @Override
    public final Object get() {
        // Tags 0 and 1 cast the source, so it must be of the matching type or a ClassCastException
        // follows. Any other tag ignores the source.
        switch (this.type) {
            case 0: {
                AdSignalManager manager = (AdSignalManager) this.source.get();
                ActionTypeHandler handler = new ActionTypeHandler(manager);
                return handler;
            }
            case 1: {
                MapSupplier provider = (MapSupplier) this.source;
                Map localMap = provider.get();
                MapAssetLookup lookup = new MapAssetLookup(localMap);
                return lookup;
            }
            default: {
                Executor2 exec = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(exec);
                ExecutorAdapter adapter = new ExecutorAdapter(exec);
                return adapter;
            }
        }
    }
}
