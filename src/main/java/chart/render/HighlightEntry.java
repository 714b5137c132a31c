package chart.render;

import chartdata.BaseEntry;

public class HighlightEntry extends BaseEntry {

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
