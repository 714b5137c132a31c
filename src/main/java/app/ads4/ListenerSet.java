/*
 * Queues events for a set of listeners and delivers them in order. queueEvent stores each event
 * with a snapshot of the current listeners. flushEvents makes sure a message 0 is posted at the
 * front of the handler's queue, then moves the pending events to flushQueue and runs them. release
 * gives each entry that is still pending a last onResult, then drops all listeners.
 */
package app.ads4;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    public final Tag2 handlerWrapper;
    public final ClockFactory clock;
    public final ArrayDeque flushQueue;
    public final ArrayDeque pendingEvents;
    public final Callback3 listenerInvoker;
    public final CopyOnWriteArraySet listeners;
    public boolean released;

    public ListenerSet(Looper looper, ClockFactory clock, Callback3 listenerInvoker) {
        this(new CopyOnWriteArraySet(), looper, clock, listenerInvoker);
    }

    public ListenerSet(CopyOnWriteArraySet listeners, Looper looper, ClockFactory clock, Callback3 listenerInvoker) {
        this.clock = clock;
        this.listeners = listeners;
        this.listenerInvoker = listenerInvoker;
        this.flushQueue = new ArrayDeque();
        this.pendingEvents = new ArrayDeque();
        this.handlerWrapper = clock.createHandler(looper, new MessageDispatcher(this));
    }

    public final void flushEvents() {
        if (pendingEvents.isEmpty()) {
            return;
        }
        // Posts message 0 only if none is already queued, so repeated flushes do not pile up
        // messages.
        if (!((HandlerWrapper) handlerWrapper).handler.hasMessages(0)) {
            Tag2 handler = this.handlerWrapper;
            HandlerWrapper wrapper = (HandlerWrapper) handler;
            wrapper.getClass();
            MessagePool messagePool = HandlerWrapper.obtain();
            Message message = wrapper.handler.obtainMessage(0);
            messagePool.message = message;
            wrapper.handler.sendMessageAtFrontOfQueue(message);
            messagePool.message = null;
            ArrayList messagePoolStore = HandlerWrapper.pool;
            synchronized (messagePoolStore) {
                // A MessagePool is recycled only while the shared pool holds fewer than 50, which
                // caps its size.
                if (messagePoolStore.size() < 50) {
                    messagePoolStore.add(messagePool);
                }
            }
        }
        // Records whether a drain is already running before the new events are appended.
        boolean z = !this.flushQueue.isEmpty();
        this.flushQueue.addAll(this.pendingEvents);
        this.pendingEvents.clear();
        // Only the outermost call drains the queue; nested calls just enqueue.
        if (!z) {
            // Each runnable stays at the head of the queue while it runs, so a nested flushEvents
            // sees a non-empty queue and only appends.
            while (!this.flushQueue.isEmpty()) {
                ((Runnable) this.flushQueue.peekFirst()).run();
                this.flushQueue.removeFirst();
            }
        }
    }

    public final void queueEvent(int eventId, ResultCallback2 event) {
        // Copies the listeners now, so listeners added or removed later do not change who receives
        // this event.
        CopyOnWriteArraySet copyOnWriteArraySet = new CopyOnWriteArraySet(this.listeners);
        this.pendingEvents.add(new QueuedEvent(copyOnWriteArraySet, eventId, event));
    }

    public final void release() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerEntry itemWrapper = (ListenerEntry) it.next();
            Callback3 invoker = this.listenerInvoker;
            itemWrapper.released = true;
            // Entries marked pending get a final onResult with their event type and held value
            // before the set is cleared.
            if (itemWrapper.pending) {
                invoker.onResult(itemWrapper.eventType, itemWrapper.holder.get());
            }
        }
        this.listeners.clear();
        this.released = true;
    }
}
