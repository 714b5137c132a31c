package app.events;

import app.sync2.DebugLog;

/**
 * Type of an event sent to the event server (AnalyticsReporter.sendEvent); the id is its hidden name.
 * CLICK..PUSH stand for the EventLogger actions of the same ordinal.
 */
public enum AppInfo {
    DEFAULT,
    CATEGORY_APP,
    CACHE,
    LAUNCH,
    CLICK,
    VIEW,
    LOAD,
    CHANGE,
    PUSH,
    AD_REVENUE,
    TIMER;

    public final String id = DebugLog.decodeString("");
}
