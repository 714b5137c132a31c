package app.entity;

/**
 * Note alert rule: its time window and the number of latest readings that must all be out of
 * the normal range.
 */
public final class Coordinates {
    public final int clickMode;
    public final int count;
    public final String startTime;
    public final String endTime;

    public Coordinates(int clickMode, int count, String startTime, String endTime) {
        this.clickMode = clickMode;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final String toString() {
        return startTime + '-' + endTime + ' ' + count + ' ' + clickMode;
    }
}
