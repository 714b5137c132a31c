/*
 * Collects a sequence into a list by draining one iterator into an ArrayList, then passing it
 * through CollectionsKt.optimizeReadOnlyList; treat the result as read-only.
 */
package sequences;

import app.sync2.DebugLog;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceLists extends SequenceFactory {

    public static final List toList(Sequence sequence) {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        ArrayList list = new ArrayList<>();
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        Iterator iterator = sequence.iterator();

        // Never returns for an endless sequence, and a OnceSequence is used up afterwards.
        while (iterator.hasNext()) {
            Object element = iterator.next();
            list.add(element);
        }

        return CollectionsKt.optimizeReadOnlyList(list);
    }
}
