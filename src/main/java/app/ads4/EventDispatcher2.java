/*
 * Hands an event to every registered listener, each on its own Executor. The constructor registers
 * each listener/executor pair from the given set, and dispatch submits one TaskRunner2 per map
 * entry, built from the event, the listener and the constant 4. The map and both methods use the
 * instance lock.
 */
package app.ads4;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public class EventDispatcher2 {
    @GuardedBy("this")
    public final HashMap executors = new HashMap();

    public EventDispatcher2(Set set) {
        synchronized (this) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                ExecutorEntry executorEntry = (ExecutorEntry) it.next();
                synchronized (this) {
                    register(executorEntry.listener, executorEntry.executor);
                }
            }
        }
    }

    public final synchronized void dispatch(Keyed b) {
        for (Map.Entry entry : (Set<Map.Entry>) executors.entrySet()) {
            ((Executor) entry.getValue()).execute(new TaskRunner2(b, entry.getKey(), 4));
        }
    }

    public final synchronized void register(Object listener, Executor executor) {
        // The map is keyed by listener, so registering a listener again replaces its executor.
        executors.put(listener, executor);
    }
}
