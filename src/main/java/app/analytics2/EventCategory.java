package app.analytics2;

import app.sync2.DebugLog;

/**
 * Category of an analytics event. The ordinal picks the report category that
 * {@link EventLogger#sendEvent} passes on; the value is the category's hidden name.
 */
public enum EventCategory {
    NEWBIE,
    RECORD,
    ALARM,
    GENERAL,
    AD,
    FEEDBACK,
    INFO,
    ALERT,
    TIMER,
    UI;

    public final String value = DebugLog.decodeString("");
}
