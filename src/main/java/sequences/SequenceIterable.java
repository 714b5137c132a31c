package sequences;

import markers.ApiKey;

import support.CacheDir;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object>, ApiKey {

    public final Sequence sequence;

    @Override
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }

    public SequenceIterable(CacheDir source) {
        this.sequence = source;
    }
}
