/*
 * Applies one captured consent request to its owning EventManager when run. It first updates the
 * consent state, then stores the value with the captured source, timestamp and force flag. Only
 * after that, and only when a flag read from the host's current screen settings is on, does it
 * check the request against the callback settings for a consent change.
 */
package app.sync2;

import app.core3.LazyTaskSupplier;

public final class DeferredSyncTask implements Runnable 
{
    public final EventManager owner;
    public final ConsentSettings request;
    public final int source;
    public final long timestamp;
    public final boolean force;
    public final ConsentSettings callback;

    public DeferredSyncTask(final EventManager owner, final ConsentSettings request, final int source, final long timestamp, final boolean force, final ConsentSettings callback) 
    {
        this.owner = owner;
        this.request = request;
        this.source = source;
        this.timestamp = timestamp;
        this.force = force;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.owner.updateConsentState(this.request);
        EventManager.setConsentValue(this.owner, this.request, this.source, this.timestamp, false, this.force);
        LazyTaskSupplier.get();
        // The check is skipped when this flag is false, so the state update and the stored value
        // above always happen whether or not the change check runs.
        final boolean enabled = this.owner.host.currentScreen.getBoolean(null, CacheSettings.consentCheckFlag);
        if (enabled) {
            EventManager.checkConsentChange(this.owner, this.request, this.callback);
        }
    }
}
