/*
 * Theme data for a titled list: entries are copied into two separate lists, and null color or text
 * size arguments fall back to defaults.
 */
package app.ads4;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class ThemedItemList extends ThemedBase {
    public static final int DEFAULT_DIVIDER_COLOR = Color.rgb(204, 204, 204);
    public static final int DEFAULT_ACCENT_COLOR = Color.rgb(12, 174, 206);
    public final String title;
    public final ArrayList items = new ArrayList();
    public final ArrayList visibleItems = new ArrayList();
    public final int dividerColor;
    public final int accentColor;
    public final int textSize;
    public final int marginStart;
    public final int marginEnd;

    public ThemedItemList(String title, List entries, Integer dividerColor, Integer accentColor, Integer textSize, int marginStart, int marginEnd) {
        this.title = title;

        // Each element is cast to ThemedEntry, so any other element type throws
        // ClassCastException. The items and visibleItems lists start equal but are separate
        // instances.
        for (int index = 0; index < entries.size(); ++index) {
            ThemedEntry entry = (ThemedEntry) entries.get(index);
            this.items.add(entry);
            this.visibleItems.add(entry);
        }

        this.dividerColor = dividerColor != null ? dividerColor : DEFAULT_DIVIDER_COLOR;
        this.accentColor = accentColor != null ? accentColor : DEFAULT_ACCENT_COLOR;
        // A null text size becomes 12; the two margins are primitives and are stored as given.
        this.textSize = textSize != null ? textSize : 12;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final ArrayList getVisibleItems() {
        // Returns the live list, not a copy, so changes made by callers alter this object's
        // visible items.
        return this.visibleItems;
    }
}
