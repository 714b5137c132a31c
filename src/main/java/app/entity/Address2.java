package app.entity;

/**
 * Time window of the tip alert rule and whether its card opens the app when clicked.
 */
public final class Address2 {
    public final String startTime;
    public final String endTime;
    public final int clickMode;

    public Address2(String startTime, String endTime, int clickMode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.clickMode = clickMode;
    }

    @Override
    public final String toString() {
        return startTime + '-' + endTime + ' ' + clickMode;
    }
}
