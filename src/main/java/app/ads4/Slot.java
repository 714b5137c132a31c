/*
 * Immutable labelled range of two ints; the constructor takes start before end.
 */
package app.ads4;

public final class Slot {
    public final int end;
    public final String label;
    public final int start;

    public Slot(int start, int end, String label) {
        this.start = start;
        this.end = end;
        this.label = label;
    }
}
