/*
 * Wraps an input future in a ChainStep with the given config and executor, NULL_FUTURE and an
 * empty list.
 */
package app.ads4;

import java.util.Collections;

public final class AdapterFactory {
    public static final ChainStep build(ExecutableFuture input, ResourceConfig config, TaskExecutor executor) {
        return new ChainStep(executor, config, FutureChainBase.NULL_FUTURE, Collections.emptyList(), input);
    }
}
