package app.analytics;

import app.sync2.DebugLog;

/**
 * Channel that opened the app (local or a push), sent with the splash events.
 */
public enum EventChannel {
    LOCAL,
    PUSH;

    public final String value = DebugLog.decodeString("");
}
