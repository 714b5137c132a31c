package app.analytics;

import app.sync2.DebugLog;

/**
 * Source that opened the app, sent with the splash events.
 */
public enum EventSource {
    WIDGET,
    REMINDER,
    RESIDENT,
    MESSAGE;

    public final String value = DebugLog.decodeString("");
}
