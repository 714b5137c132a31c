package app.model;

/**
 * How the app was opened, as the splash screen reports it (widget, reminder, resident notification,
 * message). The ids follow those of ChartConfig: both travel in the launch intent.
 */
public enum LaunchAction {
    WIDGET(9),
    REMINDER_MORNING(10),
    REMINDER_AFTERNOON(11),
    REMINDER_EVENING(12),
    RESIDENT(13),
    MESSAGE_TIPS(14),
    MESSAGE_REPORT(15),
    MESSAGE_RECORD(16),
    MESSAGE_TREND(17),
    MESSAGE_ARTICLE(18);

    public final int id;

    LaunchAction(int id) {
        this.id = id;
    }
}
