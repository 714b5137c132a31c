/*
 * Adapts a Sequence to Iterable for for-each loops; each iterator() delegates, so a OnceSequence
 * still allows just one pass.
 */
package sequences;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object>, KMappedMarker {

    public final Sequence sequence;

    @Override
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }

    public SequenceIterable(Sequence source) {
        this.sequence = source;
    }
}
