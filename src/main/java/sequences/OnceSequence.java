/*
 * The atomic getAndSet lets only one caller, across threads, take the wrapped sequence; every
 * later iterator() call finds null and throws IllegalStateException.
 */
package sequences;

import app.sync2.DebugLog;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a sequence so that its iterator can be obtained only once.
 */
public final class OnceSequence<T> implements Sequence<T> {

    public final AtomicReference<Sequence<T>> source;

    /**
     * Accepts only an IteratorSequence, which is stored as the single value the reference will
     * hand out.
     */
    public OnceSequence(IteratorSequence sequence) {
        DebugLog.decodeString("");
        this.source = new AtomicReference<>((Sequence<T>) (Sequence) sequence);
    }

    @Override
    public final Iterator<T> iterator() {
        Sequence<T> current = this.source.getAndSet(null);
        if (current != null) {
            return current.iterator();
        } else {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }
}
