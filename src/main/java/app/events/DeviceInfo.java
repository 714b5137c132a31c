package app.events;

import app.sync2.DebugLog;

/**
 * Sub-type of an event sent to the event server (AnalyticsReporter.sendEvent); the id is its hidden name.
 * NEWBIE..UI stand for the EventLogger categories of the same name.
 */
public enum DeviceInfo {
    DEFAULT,
    GENERIC,
    SPLASH,
    ACTION_BEGIN,
    ACTION_RESPONSE,
    ACTION_STEP,
    ACTION_ADVANCE,
    ACTION_UPDATE,
    ACTION_DONE,
    NEWBIE,
    RECORD,
    ALARM,
    GENERAL,
    AD,
    FEEDBACK,
    INFO,
    ALERT,
    TIMER,
    UI,
    ADMOB,
    HOURLY;

    public final String deviceId = DebugLog.decodeString("");
}
