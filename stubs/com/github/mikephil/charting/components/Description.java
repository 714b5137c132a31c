// Stand-in for MPAndroidChart's Description (library not served): the chart's caption, drawn when enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    protected String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
