package app.model2;

import app.sync2.DebugLog;

/**
 * Ad formats whose shows AnalyticsReporter.handleAction counts (matched against UserProfile.phone).
 */
public enum BindTargetContinuation {
    FIRST,
    SECOND,
    THIRD;

    public final String key = DebugLog.decodeString("");
}
