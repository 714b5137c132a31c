/*
 * Chart entry carrying a flag the value renderer reads to draw a rounded background; only the
 * three-argument constructor sets it.
 */
package chart.render;

import com.github.mikephil.charting.data.Entry;

public class HighlightEntry extends Entry {

    public boolean highlighted;

    public HighlightEntry(float x, float y) {
        super(x, y);
        highlighted = false;
    }

    public HighlightEntry(float x, float y, int day)
    {
        super(x, y);
        this.highlighted = true;
    }
}
