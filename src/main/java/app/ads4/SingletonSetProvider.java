/*
 * Supplies a set holding at most one ExecutorEntry, which pairs a view registry with the cached
 * executor. The set is empty when the JSON config supplier returns null.
 */
package app.ads4;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class SingletonSetProvider implements Supplier2 {
    public final Supplier3 jsonProvider;
    public final Supplier3 provider;

    public SingletonSetProvider(Supplier3 provider, Supplier3 jsonProvider) {
        this.provider = provider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public final Object get() {
        ViewRegistry registry = (ViewRegistry) this.provider.get();
        ThreadPoolConfig executor = ThreadPools.cachedExecutor;
        Preconditions.checkNotNull(executor);
        // Both suppliers and the executor lookup run on every call, even when the result turns out
        // to be empty.
        Object config = this.jsonProvider.get();
        // A null config gives an empty set. A non-null config that is not a JSONObject fails the
        // cast with ClassCastException.
        Set added = (JSONObject) config == null ? Collections.emptySet() : Collections.singleton(new ExecutorEntry(registry, executor));
        Preconditions.checkNotNull(added);
        return added;
    }
}
