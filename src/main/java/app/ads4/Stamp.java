/*
 * Timing record for an indexed item; both volatile times start at the creation time so they can be
 * updated and read across threads.
 */
package app.ads4;

public final class Stamp {
    public final int index;
    public final long createdTime;
    public volatile long endTime;
    public volatile long lastTime;

    public Stamp(int index, long createdTime) {
        this.index = index;
        this.createdTime = createdTime;
        this.endTime = createdTime;
        this.lastTime = createdTime;
    }
}
