package app.analytics2;

import app.sync2.DebugLog;

/**
 * Where an analytics event comes from; sent under {@link EventLogger#sourceKey}.
 */
public enum EventSource {
    DEFAULT,
    EMPTY,
    NOT_EMPTY,
    PLAIN,
    THEMED,
    SUMMARY,
    DAYS_COUNTER,
    FROM_HOME,
    FROM_NOTIFICATION;

    public final String value = DebugLog.decodeString("");
}
