/*
 * Lazily skips a fixed number of leading elements of another sequence. drop() folds repeated drops
 * into one count. Each iterator() wraps a fresh underlying iterator, and the skipping happens on
 * the first hasNext() or next().
 */
package sequences;

import app.sync2.DebugLog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class DropSequence<T> implements Sequence<T>, DroppableSequence<T> {

    public final Sequence<T> sequence;
    public final int dropCount;

    @Override
    public final DropSequence drop(int count) {
        // Example: dropCount 5 followed by drop(3) gives one DropSequence over the same source
        // with count 8.
        int total = this.dropCount + count;
        // A negative total means the sum overflowed, so this sequence is wrapped instead.
        return total < 0 ? new DropSequence<>(this, count) : new DropSequence<>(this.sequence, total);
    }

    @Override
    public final Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> iterator;
            public int remaining;

            public DropIterator(DropSequence<T> owner) {
                this.iterator = owner.sequence.iterator();
                this.remaining = owner.dropCount;
            }

            /**
             * Consumes up to the remaining count of elements once; afterwards remaining stays 0,
             * so later calls cost nothing. A source shorter than the count ends up empty.
             */
            private void drop() {
                while (this.remaining > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    --this.remaining;
                }
            }

            @Override
            public final boolean hasNext() {
                this.drop();
                return this.iterator.hasNext();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException(DebugLog.decodeString(""));
            }

            @Override
            public final T next() {
                this.drop();
                // There is no hasNext check here: on an exhausted source, the underlying
                // iterator's next() decides what is thrown.
                return this.iterator.next();
            }
        }
        return new DropIterator(this);
    }

    public DropSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNull(sequence, DebugLog.decodeString(""));
        this.sequence = (Sequence<T>) sequence;
        this.dropCount = count;
        // A negative count is rejected with IllegalArgumentException; zero is allowed and skips
        // nothing.
        boolean valid = this.dropCount >= 0;
        if (!valid) {
            String message = DebugLog.decodeString("") + this.dropCount + "";
            throw new IllegalArgumentException(message.toString());
        }
    }
}
