/*
 * Holds a head EntryRecord, a tail record and a list of entries. clone builds the new buffer from
 * a clone of head, so the copy's tail is a clone of that head copy rather than of this tail. clone
 * also clones each entry into the new list.
 */
package app.core3;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecordBuffer {
    public final ArrayList entries;
    public EntryRecord head;
    public EntryRecord tail;

    public RecordBuffer(EntryRecord entryRecord) {
        this.head = entryRecord;
        // The tail starts as an independent clone of the given head.
        this.tail = entryRecord.clone();
        this.entries = new ArrayList();
    }

    public RecordBuffer() {
        // Head and tail are separate placeholder records with an empty name, 0 and null.
        this.head = new EntryRecord("", 0L, null);
        this.tail = new EntryRecord("", 0L, null);
        this.entries = new ArrayList();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        RecordBuffer recordBuffer = new RecordBuffer(this.head.clone());
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            recordBuffer.entries.add(((EntryRecord) it.next()).clone());
        }
        return recordBuffer;
    }
}
