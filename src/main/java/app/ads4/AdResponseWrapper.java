/*
 * Pairs a RequestCache, held under the wider Cache type, with a TaskQueue; both references are
 * fixed at construction.
 */
package app.ads4;

public final class AdResponseWrapper {
    public final Cache adResponse;
    public final TaskQueue sessionTracker;

    public AdResponseWrapper(RequestCache requestCache, TaskQueue taskQueue) {
        this.adResponse = requestCache;
        this.sessionTracker = taskQueue;
    }
}
