/*
 * Turns a parameter Bundle into a stored event record: after init and argument checks it builds an
 * EventParcel from the bundle's values, wraps it with more bundle values in a CacheRecord2, and
 * passes that to the remote service's storeEvent.
 */
package app.sync2;

import android.os.Bundle;

import app.preconditions.Checks;

public final class BundleEventTask implements Runnable {
    public final EventManager controller;
    public final Bundle params;

    public BundleEventTask(EventManager eventManager, Bundle bundle) {
        this.controller = eventManager;
        this.params = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventManager eventManager = this.controller;
        Bundle bundle = this.params;
        eventManager.ensureInit();
        eventManager.checkPreconditions();
        Checks.checkNotNull(bundle);
        String string = bundle.getString(DebugLog.decodeString(""));
        Checks.checkNotEmptyString(string);
        // Without consent nothing is built or stored; the request is only logged.
        if (!eventManager.context.isConsentGranted()) {
            eventManager.context.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
            return;
        }
        // CacheOutcome carries the string that was checked as non-empty above.
        CacheOutcome cacheOutcome = new CacheOutcome(0L, null, string, "");
        EventParcel event;
        try {
            ParcelCodec identityManager = eventManager.context.getIdentityManager();
            bundle.getString(DebugLog.decodeString(""));
            event = identityManager.createEvent(bundle.getString(DebugLog.decodeString("")),
                    bundle.getBundle(DebugLog.decodeString("")), "",
                    bundle.getLong(DebugLog.decodeString("")), true);
        } catch (IllegalArgumentException unused) {
            // A createEvent that rejects its arguments with IllegalArgumentException ends the task
            // without storing or logging anything.
            return;
        }
        // The parsed event travels inside the record next to the raw bundle values.
        CacheRecord2 cacheRecord2 = new CacheRecord2(bundle.getString(DebugLog.decodeString("")), "", cacheOutcome, bundle.getLong(DebugLog.decodeString("")), bundle.getBoolean(DebugLog.decodeString("")), bundle.getString(DebugLog.decodeString("")), null, bundle.getLong(DebugLog.decodeString("")), null, bundle.getLong(DebugLog.decodeString("")), event);
        eventManager.context.getRemoteService().storeEvent(cacheRecord2);
    }
}
