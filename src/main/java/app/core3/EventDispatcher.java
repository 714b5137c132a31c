/*
 * Runs two groups of handlers against a RecordBuffer, each group in ascending id order because the
 * handlers are kept in TreeMaps. A main handler's changes to env.tail can be rolled back,
 * depending on the status it returns. Post handlers run afterwards with no rollback.
 */
package app.core3;

import java.util.Collections;
import java.util.Set;
import java.util.TreeMap;

import app.ads4.ChildDelegate;

public final class EventDispatcher {
    public final TreeMap handlers;
    public final TreeMap postHandlers;

    public EventDispatcher() {
        this.handlers = new TreeMap();
        this.postHandlers = new TreeMap();
    }

    public final void dispatch(ChildDelegate invocationEvent, RecordBuffer env) {
        // One wrapper is shared by all handlers, and each handler receives it as its only
        // argument.
        DataAlignmentHandler wrappedEnv = new DataAlignmentHandler(env);

        for (Integer id : (Set<Integer>) this.handlers.keySet()) {
            // The snapshot is taken before each handler, so a rollback undoes only that handler's
            // changes.
            EntryRecord snapshot = env.tail.clone();
            RemovePayload handler = (RemovePayload) this.handlers.get(id);
            Value result = handler.call(invocationEvent, Collections.singletonList(wrappedEnv));
            int finalStatus = -1;
            if (result instanceof NumberValue) {
                int status = ValueUtils.toUint32(result.toNumber());
                finalStatus = status;
            }
            // A non-number result or status 2 restores the snapshot. Any other numeric status
            // keeps the handler's changes.
            if (finalStatus == 2 || finalStatus == -1) {
                env.tail = snapshot;
            }
        }

        for (Integer id : (Set<Integer>) this.postHandlers.keySet()) {
            RemovePayload handler = (RemovePayload) this.postHandlers.get(id);
            Value result = handler.call(invocationEvent, Collections.singletonList(wrappedEnv));
            if (result instanceof NumberValue) {
                ValueUtils.toUint32(result.toNumber());
            }
        }
    }
}
