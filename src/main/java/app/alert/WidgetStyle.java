package app.alert;

/**
 * Kind of alert card. The ordinal picks the alert rule of the stored limits (tip, reminder, note,
 * record, report); the value is stored with each shown card and sent with the card's delete intent.
 */
public enum WidgetStyle {
    THEMED(1),
    PLAIN(2),
    SUMMARY(3),
    DAYS_COUNTER(4),
    ALARM(5);

    public final int value;

    WidgetStyle(int value) {
        this.value = value;
    }
}
