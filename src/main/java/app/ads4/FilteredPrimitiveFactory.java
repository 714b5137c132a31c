/*
 * Wraps a RequestHandler so that the future it returns is passed through a filter function on
 * ThreadPools2.cachedExecutor. Acceptance checks are forwarded unchanged.
 */
package app.ads4;

public final class FilteredPrimitiveFactory implements RequestHandler {
    public final Function filter;
    public final RequestHandler delegate;

    public FilteredPrimitiveFactory(RequestHandler delegate, Function filter) {
        this.delegate = delegate;
        this.filter = filter;
    }

    @Override
    public final ExecutableFuture handle(ResultPair input, AdConfig3 config) {
        ExecutableFuture future = delegate.handle(input, config);
        return EventDispatcher4.transformFuture(future, filter, ThreadPools2.cachedExecutor);
    }

    @Override
    public final boolean accepts(ResultPair input, AdConfig3 config) {
        // Acceptance is decided by the delegate alone; the filter plays no part in it.
        return delegate.accepts(input, config);
    }
}
