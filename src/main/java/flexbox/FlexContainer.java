/*
 * Holds child VideoResetTask objects in an array whose first childCount slots are in use, and
 * passes them to a RemovePayload and to AlarmPlayer.collect.
 */
package flexbox;

import grouping.AlarmPlayer;
import grouping.RemovePayload;

import java.util.ArrayList;

public class FlexContainer extends VideoResetTask implements FlexParent {
    public int childCount = 0;
    public VideoResetTask[] children = new VideoResetTask[4];

    /**
     * Every child is removed from removePayload first, and only then is each one passed to collect
     * in index order.
     */
    public final void addChildren(int i, RemovePayload removePayload, ArrayList arrayList) {
        int i3 = 0;
        for (int i2 = 0; i2 < this.childCount; i2++) {
            removePayload.remove(this.children[i2]);
        }
        while (i3 < this.childCount) {
            AlarmPlayer.collect(this.children[i3], i, arrayList, removePayload);
            i3++;
        }
    }
}
