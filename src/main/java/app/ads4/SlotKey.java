/*
 * Holds a slot's config, selections, info and entries; two keys count as equivalent at an index
 * when both the selection item and the entry at that index compare equal.
 */
package app.ads4;

public final class SlotKey {
    public final SlotConfig config;
    public final SlotSelections selections;
    public final Object info;
    public final SlotEntry[] entries;

    public SlotKey(SlotConfig config, SlotSelections selections, SlotInfo info, SlotEntry[] entries) {
        SlotKey slotKey = this;
        this.config = config;
        this.selections = selections;
        this.info = info;
        this.entries = entries;
    }

    /**
     * Returns false for a null key, and config and info are never compared; n must be a valid
     * index into both keys' selections items and entries arrays.
     */
    public final boolean isEquivalent(SlotKey slotKey, int n) {
        if (slotKey != null) return MediaUtil.areEqual(this.selections.items[n], slotKey.selections.items[n]) && MediaUtil.areEqual(this.entries[n], slotKey.entries[n]);
        return false;
    }
}
