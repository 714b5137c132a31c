/*
 * Exposes one shared array of six event-name strings that other code reads by position.
 */
package com.applovin.impl.vast;

import app.sync2.DebugLog;

public class VastEvents {
    public static final String[] eventNames = { DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("") };
}
