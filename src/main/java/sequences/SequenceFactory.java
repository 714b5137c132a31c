package sequences;

import app.sync2.SequencesBase;
import app.sync2.StringDecoder2;

import checks.Preconditions;

import java.util.Iterator;

public class SequenceFactory extends SequencesBase {

    public static final Sequence fromIterator(Iterator iterator) {
        Preconditions.checkNotNull(iterator, StringDecoder2.decodeString(""));
        IteratorSequence sequence = new IteratorSequence(iterator);
        Sequence result = sequence;
        StringDecoder2.decodeString("");
        return result instanceof OnceSequence ? result : new OnceSequence<>(sequence);
    }
}
