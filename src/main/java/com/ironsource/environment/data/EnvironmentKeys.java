/*
 * Supplies the fixed two-entry key list that EnvironmentInfo copies and then asks
 * DeviceDataProvider for.
 */
package com.ironsource.environment.data;

import app.core.ColorSpace;

import app.sync2.DebugLog;

import java.util.List;

public final class EnvironmentKeys {

    public final List<String> keys;

    public EnvironmentKeys() {
        this.keys = ColorSpace.listOf(new String[]{DebugLog.decodeString(""), DebugLog.decodeString("")});
    }
}
