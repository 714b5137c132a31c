/*
 * Holds a tagged group with a time in microseconds, a list of StreamSource items and a list of
 * nested AdaptiveGroup children. The two find methods search these lists by id or by tag value,
 * and toString renders the tag name with both lists.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdaptiveGroup extends PackedTag {
    public final ArrayList children;
    public final ArrayList items;
    public final long timeUs;

    public AdaptiveGroup(int i, long j) {
        super(i);
        this.timeUs = j;
        this.items = new ArrayList();
        this.children = new ArrayList();
    }

    /**
     * Scans in insertion order and returns the first item whose id equals i, or null if none does,
     * so with duplicate ids the earliest added wins.
     */
    public final StreamSource findItem(int i) {
        int size = this.items.size();
        for (int i2 = 0; i2 < size; i2++) {
            StreamSource item = (StreamSource) this.items.get(i2);
            if (item.id == i) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        String name = PackedTag.intToString(this.value);
        String arrays = Arrays.toString(this.items.toArray());
        String arrays2 = Arrays.toString(this.children.toArray());
        return TextJoiner.Parts.join("gd/Qy9rMp21V", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(name), arrays,
                "gdba2NjInaGa0+aliA==", arrays2);
    }

    /**
     * Works like findItem but matches a child's tag value; it returns null when nothing matches.
     */
    public final AdaptiveGroup findChild(int i) {
        int size = this.children.size();
        for (int i2 = 0; i2 < size; i2++) {
            AdaptiveGroup child = (AdaptiveGroup) this.children.get(i2);
            if (child.value == i) {
                return child;
            }
        }
        return null;
    }
}
