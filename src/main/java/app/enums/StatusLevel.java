package app.enums;

/**
 * Condition a blood-sugar reading is taken in. Each condition has its own ranges (GlucoseReading,
 * looked up by the value); NONE is the default condition, and stands for all of them in the history filter.
 */
public enum StatusLevel {
    NONE(0L),
    FASTING(1L),
    BEFORE_MEAL(2L),
    AFTER_MEAL_1H(3L),
    AFTER_MEAL_2H(4L),
    BEFORE_SLEEP(5L),
    BEFORE_EXERCISE(6L),
    AFTER_EXERCISE(7L),
    ASLEEP(8L);

    public final long value;

    StatusLevel(long value) {
        this.value = value;
    }
}
