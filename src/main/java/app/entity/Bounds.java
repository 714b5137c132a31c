package app.entity;

/**
 * Record alert rule: its time window and the least number of days since the last record.
 */
public final class Bounds {
    public final int clickMode;
    public final int minDays;
    public final String startTime;
    public final String endTime;

    public Bounds(int clickMode, int minDays, String startTime, String endTime) {
        this.clickMode = clickMode;
        this.minDays = minDays;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final String toString() {
        return startTime + '-' + endTime + ' ' + minDays + ' ' + clickMode;
    }
}
