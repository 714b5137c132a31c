/*
 * Plain mutable holder of five public long fields with no behavior.
 */
package app.sync2;

public final class SessionStats {
    public long count;
    public long duration;
    public long endTime;
    public long lastUpdate;
    public long startTime;
}
