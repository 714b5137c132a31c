package app.model3;

/**
 * Screen a launch opens: StartActivity passes the value on to MainActivity, which picks its tab from it
 * (the chart tab, the list tab or the settings tab). Widgets, the resident notification and the
 * language screen put it into their launch intents.
 */
public enum ChartConfig {
    BLOOD_SUGAR(1),
    BLOOD_SUGAR_RECORD(2),
    BLOOD_SUGAR_REMINDER(3),
    BLOOD_SUGAR_CHART(4),
    BLOOD_SUGAR_HISTORY(5),
    LIST(6),
    LIST_DETAIL(7),
    SETTINGS(8);

    public final int value;

    ChartConfig(int value) {
        this.value = value;
    }
}
