package app.model3;

/**
 * Blood-pressure level of a record (Schedule.rank holds the value); app.core2.CacheDir.createOption builds
 * the SlotInfo (texts and icon) shown for each.
 */
public enum Slot {
    FIRST(0),
    SECOND(1),
    THIRD(2),
    FOURTH(3),
    FIFTH(4),
    SIXTH(5);

    public final int value;

    Slot(int value) {
        this.value = value;
    }
}
