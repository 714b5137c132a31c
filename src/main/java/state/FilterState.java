package state;

import app.sync2.DebugLog;

/**
 * Period the blood-pressure summary covers (DashboardViewModel.filterState): the last day, the week,
 * all records, the month or the year. text() is the period's hidden label.
 */
public enum FilterState {
    DAY,
    WEEK,
    ALL,
    MONTH,
    YEAR;

    public final String text() {
        return DebugLog.decodeString("");
    }
}
