/*
 * Maps integer keys, appended in ascending order, to entries and finds the entry in effect at a
 * key. It keeps a cursor so that nearby lookups need only a few steps.
 */
package app.ads4;

import android.util.SparseArray;

public final class SparseTimeline {
    public int currentIndex = -1;
    public final SparseArray entries = new SparseArray();

    /**
     * Moves the cursor back while it sits past the key, then forward while the next key is still
     * at or below it. Example: keys 0, 10 and 20 with the cursor at 2; a lookup of 15 steps back
     * to 1 and returns the entry at key 10. A key below the first key still yields the first
     * entry.
     */
    public final Object getValueAtOrBefore(int index) {
        int i = this.currentIndex;
        if (i == -1) {
            this.currentIndex = 0;
        }
        while (true) {
            int i2 = this.currentIndex;
            if (i2 <= 0 || index >= this.entries.keyAt(i2)) {
                while (this.currentIndex < this.entries.size() - 1 && index >= this.entries.keyAt(this.currentIndex + 1)) {
                    this.currentIndex++;
                }
                return this.entries.valueAt(this.currentIndex);
            }
            this.currentIndex--;
        }
    }

    public final void append(int index, TimelineEntry timelineEntry) {
        if (this.currentIndex == -1) {
            Preconditions2.checkState(this.entries.size() == 0);
            this.currentIndex = 0;
        }
        if (this.entries.size() > 0) {
            SparseArray sparseArray = this.entries;
            int keyAt = sparseArray.keyAt(sparseArray.size() - 1);
            // Keys must not decrease, so the cursor walk stays valid; a smaller key fails this
            // check.
            Preconditions2.checkArgument(index >= keyAt);
            if (keyAt == index) {
                SparseArray sparseArray2 = this.entries;
                EntryReference lastReference = ((TimelineEntry) sparseArray2.valueAt(sparseArray2.size() - 1)).reference;
                int i2 = EntryReferences.DEFAULT;
            }
        }
        this.entries.append(index, timelineEntry);
    }
}
