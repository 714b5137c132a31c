/*
 * Builds a new HandlerRegistry around the source store's queryHelper each time call runs, so each
 * call yields a separate registry.
 */
package app.sync2;

import java.util.concurrent.Callable;

import app.core3.HandlerRegistry;

public final class ResultCallable implements Callable {
    public final OfflineCacheStore source;

    public ResultCallable(OfflineCacheStore source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return new HandlerRegistry(source.queryHelper);
    }
}
