/*
 * Runs one deferred action on a target object. Kind 0 destroys an AdMessage, kind 1 records an
 * impression on an ImpressionTracker, and any other kind clears an ItemCache. If the target's type
 * does not match the kind, the cast fails.
 */
package app.ads4;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind selects which action is run on the target
        switch (this.kind) {
            case 0:
                ((AdMessage) this.target).destroy();
                return;
            case 1:
                ((ImpressionTracker) this.target).recordImpression();
                return;
            default:
                ItemCache cache = (ItemCache) this.target;
                // Clearing both lists and running the hooks happens under the cache's lock, so
                // other code that locks the cache never sees it half cleared.
                synchronized (cache) {
                    cache.items.clear();
                    cache.pendingItems.clear();
                    cache.onCleared();
                    cache.commit();
                }
                return;
        }
    }
}
