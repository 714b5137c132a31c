/*
 * Read-only list view that exposes an EntryTable's pairs as immutable map entries read from its
 * flat keyValues array.
 */
package app.ads4;

import java.util.AbstractMap;

public final class ImmutableEntryList extends ImmutableList {
    public final EntryTable table;

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        int i = this.table.size;
        return i;
    }

    public ImmutableEntryList(EntryTable table) {
        this.table = table;
    }

    @Override
    public final Object get(int index) {
        int i = this.table.size;
        StringDecoder.DebugLog.decodeString("");
        Preconditions2.checkElementIndex(index, i);
        EntryTable entryTable = this.table;
        // Keys and values alternate in keyValues, so entry 2 reads its key from slot 4 and its
        // value from slot 5; the getClass() calls fail fast with NullPointerException on a null
        // slot.
        Object keyObj = entryTable.keyValues[index + index];
        keyObj.getClass();
        Object valueObj = entryTable.keyValues[index + index + 1];
        valueObj.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(keyObj, valueObj);
    }
}
