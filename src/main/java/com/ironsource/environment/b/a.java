/*
 * Holds a one-entry key list, decoded each time an instance is built.
 */
package com.ironsource.environment.b;

import app.core.ColorSpace;

import app.sync2.DebugLog;

import java.util.List;

public final class a {
    public final List<String> FNpy;

    public a() {
        FNpy = ColorSpace.singletonList(DebugLog.decodeString(""));
    }
}
