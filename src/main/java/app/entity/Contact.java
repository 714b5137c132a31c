package app.entity;

/**
 * Time window of the reminder alert rule and whether its card opens the app when clicked.
 */
public final class Contact {
    public final String startTime;
    public final String endTime;
    public final int clickMode;

    public Contact(String startTime, String endTime, int clickMode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.clickMode = clickMode;
    }

    @Override
    public final String toString() {
        return startTime + '-' + endTime + ' ' + clickMode;
    }
}
