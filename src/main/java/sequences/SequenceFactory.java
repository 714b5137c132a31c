/*
 * Builds sequences from iterators. fromIterator rejects null through checkNotNull, wraps the
 * iterator in IteratorSequence and then in OnceSequence, so the result can be iterated only once.
 */
package sequences;

import app.sync2.DebugLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public class SequenceFactory {

    public static final Sequence fromIterator(Iterator iterator) {
        Intrinsics.checkNotNull(iterator, DebugLog.decodeString(""));
        IteratorSequence sequence = new IteratorSequence(iterator);
        Sequence result = sequence;
        DebugLog.decodeString("");
        return result instanceof OnceSequence ? result : new OnceSequence<>(sequence);
    }
}
