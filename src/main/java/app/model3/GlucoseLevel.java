package app.model3;

/**
 * Where a blood-sugar value falls against the ranges of its condition.
 */
public enum GlucoseLevel {
    LOW,
    NORMAL,
    HIGH,
    VERY_HIGH
}
