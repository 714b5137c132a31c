package app.analytics2;

import app.sync2.DebugLog;

/**
 * Action of an analytics event. The ordinal picks the report type that
 * {@link EventLogger#sendEvent} passes on; the value is the action's hidden name.
 */
public enum EventAction {
    CLICK,
    VIEW,
    LOAD,
    CHANGE,
    PUSH;

    public final String value = DebugLog.decodeString("");
}
