/*
 * Turns an argument Bundle into a stored AdRecord. It first checks the manager's initialization
 * and state, then requires a non-null Bundle, two non-empty strings (the action and the origin
 * name) and one non-null value. If the component is unavailable, it logs and stores nothing.
 * Otherwise it builds a CacheOutcome and three EventParcels through the component's EventFactory.
 * It then combines them with further Bundle values into one AdRecord and passes it to the event
 * store.
 */
package app.sync2;

import android.os.Bundle;

import app.common.Checks;

public final class BundleRegistrationTask implements Runnable {
    public final EventManager manager;
    public final Bundle args;

    @Override
    public final void run() {
        manager.ensureInitialized();
        manager.verifyState();
        Checks.checkNotNull(args);

        String action = args.getString(DebugLog.decodeString(""));
        String originName = args.getString(DebugLog.decodeString(""));
        Checks.checkNotEmpty(action);
        Checks.checkNotEmpty(originName);

        Checks.checkNotNull(args.get(DebugLog.decodeString("")));

        // This early return happens after validation, so bad arguments still fail the checks even
        // when the component is unavailable.
        if (!manager.component.isAvailable()) {
            manager.component.getAuthClient().eventLogger.logInfo(DebugLog.decodeString(""));
            return;
        }

        CacheOutcome cacheOutcome = new CacheOutcome(args.getLong(DebugLog.decodeString("")),
                args.get(DebugLog.decodeString("")), action, originName);

        EventParcel beforeEvent;
        EventParcel completionEvent;
        EventParcel submissionEvent;
        // The three records are built together, so an IllegalArgumentException from any of them
        // abandons the whole task and no partial AdRecord is stored.
        try {
            EventFactory factory = manager.component.getEventFactory();
            args.getString(DebugLog.decodeString(""));
            beforeEvent = factory.createDelegationRecord(args.getString(DebugLog.decodeString("")),
                    args.getBundle(DebugLog.decodeString("")), originName, 0L, true);
            factory = manager.component.getEventFactory();
            args.getString(DebugLog.decodeString(""));
            completionEvent = factory.createDelegationRecord(args.getString(DebugLog.decodeString("")),
                    args.getBundle(DebugLog.decodeString("")), originName, 0L, true);
            factory = manager.component.getEventFactory();
            args.getString(DebugLog.decodeString(""));
            submissionEvent = factory.createDelegationRecord(args.getString(DebugLog.decodeString("")),
                    args.getBundle(DebugLog.decodeString("")), originName, 0L, true);
        } catch (IllegalArgumentException e) {
            return;
        }
        // The AdRecord constructor is positional: the completion record comes before the "before"
        // record, which comes before the submission record, so reordering these arguments changes
        // what each slot holds.
        AdRecord event = new AdRecord(args.getString(DebugLog.decodeString("")), originName, cacheOutcome, args.getLong(DebugLog.decodeString("")), false,
                args.getString(DebugLog.decodeString("")), completionEvent, args.getLong(DebugLog.decodeString("")), beforeEvent,
                args.getLong(DebugLog.decodeString("")), submissionEvent);
        manager.component.getEventStore().storeEvent(event);
    }

    public BundleRegistrationTask(EventManager manager, Bundle args) {
        this.manager = manager;
        this.args = args;
    }
}
