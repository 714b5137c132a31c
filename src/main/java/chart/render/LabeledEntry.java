/*
 * Entry whose label text the value renderer draws instead of its formatted y value.
 */
package chart.render;

public final class LabeledEntry extends HighlightEntry {
    public String label;

    public LabeledEntry(float x, float y) {
        super(x, y);
    }
}
