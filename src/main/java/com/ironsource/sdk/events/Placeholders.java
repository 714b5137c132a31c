/*
 * Holds two static constants, a key and a value, each produced by decodeString when the class is
 * first loaded.
 */
package com.ironsource.sdk.events;

import static app.sync2.DebugLog.decodeString;

public final class Placeholders {
    public static final Object placeholderKey = decodeString("");
    public static final Object placeholderValue = decodeString("");
}
