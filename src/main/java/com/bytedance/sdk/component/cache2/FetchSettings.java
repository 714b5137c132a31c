/*
 * Holds fetch settings as public mutable fields with default values and builds a one-line summary
 * of them in toString. Callers read and write the fields directly, and nothing in the class checks
 * their values.
 */
package com.bytedance.sdk.component.cache2;

import app.core.BooleanAppender;

import text.TextAppender;

import app.sync2.DebugLog;

import java.util.Map;

public class FetchSettings {

    public boolean isEnabled = false;
    public boolean isCacheEnabled = true;
    public Map<String, Integer> integerParams = null;
    public Map<String, String> stringParams = null;
    public int maxRetries = 10;
    public int retryInterval = 1;
    public int maxConcurrency = 1;
    public int timeoutSeconds = 10;
    public int minInterval = 1;
    public int batchSize = 1;
    /**
     * 15 × 60 = 900 seconds; shortMaxAgeSeconds below is 2 × 60 = 120 seconds.
     */
    public int maxAgeSeconds = 60 * 15;
    public int shortMaxAgeSeconds = 60 * 2;
    public String tag = null;
    public int count = 0;
    public long lastUpdate = 0;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        BooleanAppender.append(builder, isEnabled, "");
        BooleanAppender.append(builder, isCacheEnabled, "");
        // Only the map sizes are written, with 0 for a null map, so the map contents never appear
        // in the text.
        TextAppender.append(builder, (integerParams != null) ? integerParams.size() : 0, "");
        TextAppender.append(builder, (stringParams != null) ? stringParams.size() : 0, "");
        TextAppender.append(builder, maxRetries, "");
        TextAppender.append(builder, retryInterval, "");
        TextAppender.append(builder, maxConcurrency, "");
        TextAppender.append(builder, timeoutSeconds, "");
        TextAppender.append(builder, minInterval, "");
        TextAppender.append(builder, batchSize, "");
        TextAppender.append(builder, maxAgeSeconds, "");
        TextAppender.append(builder, shortMaxAgeSeconds, "");
        // tag goes last, and a null tag prints as "null"; count and lastUpdate are left out of the
        // summary.
        return builder.append(tag).toString();
    }

}
