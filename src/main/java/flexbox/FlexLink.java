/*
 * Holds links and flags around a VideoResetTask owner; only owner, position and reversed are set
 * here, and all other fields start at Java defaults.
 */
package flexbox;

import java.util.ArrayList;

public final class FlexLink {
    public int index;
    public ArrayList<VideoResetTask> lines;
    public VideoResetTask next;
    public int order;
    public VideoResetTask owner;
    public int position;
    public boolean reversed;
    public VideoResetTask start;
    public VideoResetTask top;
    public float weight = 0.0f;
    public boolean collapsed;
    public VideoResetTask end;
    public boolean locked;
    public boolean visible;
    public VideoResetTask previous;
    public VideoResetTask bottom;
    public boolean wrapsAfter;

    /**
     * lines stays null until something assigns it.
     */
    public FlexLink(VideoResetTask videoResetTask, int i, boolean z) {
        this.owner = videoResetTask;
        this.position = i;
        this.reversed = z;
    }
}
