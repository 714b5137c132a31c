/*
 * Maps each element of a source sequence through a function, lazily. The function runs once per
 * next() call and never on hasNext(), and its results are not cached. Each iterator() opens a
 * fresh iterator on the source.
 */
package sequences;

import app.sync2.DebugLog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.markers.KMappedMarker;

import support.CacheDir;
import support.Preconditions2;

import java.util.Iterator;

public final class TransformingSequence<T, R> implements Sequence<R> {

    public final Sequence<T> sequence;
    public final Function1<T, R> transform;

    @Override
    public final Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> iterator = TransformingSequence.this.sequence.iterator();

            @Override
            public final R next() {
                return TransformingSequence.this.transform.invoke(this.iterator.next());
            }

            @Override
            public final boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException(DebugLog.decodeString(""));
            }
        }
        return new TransformingIterator();
    }

    /**
     * Casts the CacheDir to a Sequence and the Preconditions2 to a Function1; an argument that is
     * not of the cast type fails here with ClassCastException.
     */
    public TransformingSequence(CacheDir source, Preconditions2 transform) {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        this.sequence = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transform;
    }
}
