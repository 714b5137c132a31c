package app.model3;

/**
 * Sum, average and maximum of the blood-pressure records of a period (DashboardViewModel.summary).
 */
public final class DateValue {
    public final int sum;
    public final int average;
    public final int max;

    public DateValue(int sum, int average, int max) {
        this.sum = sum;
        this.average = average;
        this.max = max;
    }
}
