/*
 * Starts an ad fetch as soon as it is built and keeps the resulting future so that at most one
 * later request, whose handler matches the original, can take it over; claimed and cancelled share
 * this object's lock with tryClaim.
 */
package app.ads4;

import javax.annotation.concurrent.GuardedBy;

public final class AdLoadGate {
    public final ExecutorProvider request;
    @GuardedBy("this")
    public boolean claimed = false;
    public final ResultFuture future;
    @GuardedBy("this")
    public boolean cancelled = false;

    /**
     * The request must also be an AdLoaderParams, because it is cast to supply the fetch listener
     * and params; the fetch result goes through TaskWrapper, and any Exception goes to
     * ExceptionPropagator, both on the request's executor.
     */
    public AdLoadGate(Cache cache, ServiceHost host, ExecutorProvider request) {
        this.request = request;
        host.getClass();
        AdLoaderParams loaderParams = (AdLoaderParams) request;
        this.future = EventDispatcher4.catching(EventDispatcher4.transformAsync(((RequestSource) host.factory).fetch(loaderParams.listener, loaderParams.params, null), new TaskWrapper(1, this, host, cache, request), request.getExecutor()), Exception.class, new ExceptionPropagator(this, host), request.getExecutor());
    }

    // hands out the future once, and only for a request with the same handler
    public final synchronized ResultFuture tryClaim(AdLoaderParams loaderParams) {
        if (!this.cancelled && !this.claimed) {
            if (this.request.getHandler() != null && loaderParams.timeSource != null && this.request.getHandler().equals(loaderParams.timeSource)) {
                this.claimed = true;
                return this.future;
            }
            return null;
        }
        return null;
    }
}
