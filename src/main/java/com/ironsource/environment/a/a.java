/*
 * Holds a fixed list of 66 key strings, each produced by DebugLog.decodeString when an instance is
 * built. The list is public and final, and callers read it straight from a fresh instance. The b
 * class in this package copies it into its own ArrayList and passes that copy to its r instance,
 * which yields the JSONObject it returns.
 */
package com.ironsource.environment.a;

import app.core.ColorSpace;

import app.sync2.DebugLog;

import java.util.List;

public class a {
    /**
     * Field initialization runs on every new a(), so each instance decodes all 66 entries again.
     * Callers receive them in declaration order.
     */
    public final List<String> FNpy = ColorSpace.listOf(new String[]{
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),

        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        DebugLog.decodeString("")
    });

    /**
     * Nothing runs here beyond the field initializer above.
     */
    public a() {}
}
