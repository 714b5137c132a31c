/*
 * Copies an ad config's value map when constructed and puts that copy into each EventDispatcher5
 * it builds.
 */
package app.ads4;

import java.util.HashMap;
import java.util.concurrent.Executor;

@Deprecated
public final class ConfigBuilder5 {
    public final HashMap parameters;

    public final LegacyAdapter2 config;

    public final Executor executor;

    public ConfigBuilder5(LegacyAdapter2 adConfig, ThreadPoolConfig threadPool) {
        this.config = adConfig;
        HashMap values = config.values;
        // Shallow copy of the config's map, so later additions or removals in the config do not
        // reach dispatchers built from this builder.
        this.parameters = new HashMap(values);
        this.executor = threadPool;
    }

    public final EventDispatcher5 build() {
        EventDispatcher5 dispatcher = new EventDispatcher5(this);
        HashMap params = this.parameters;
        dispatcher.params.putAll(params);
        return dispatcher;
    }
}
