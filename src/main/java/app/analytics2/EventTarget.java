package app.analytics2;

import app.sync2.DebugLog;

/**
 * What an analytics event is about; sent under {@link EventLogger#targetKey}.
 */
public enum EventTarget {
    DEFAULT,
    PRIMARY,
    SECONDARY,
    SAVED,
    UNSAVED,
    GOAL,
    HISTORY,
    PAGE,
    PAGER,
    INFO,
    INFO_DETAIL,
    LANGUAGE_ON,
    LANGUAGE_OFF,
    LANGUAGE_RESET,
    VIEW,
    SAVE,
    CANCEL;

    public final String value = DebugLog.decodeString("");
}
