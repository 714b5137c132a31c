/*
 * Tracker that fires at a time offset in milliseconds: parseOffset turns a three-part time string
 * into that offset, isReachedAt checks a playback position against it, and the comparison methods
 * order trackers by offset. Both the Builder and the public constructor create instances.
 */
package com.bytedance.sdk.openadsdk.core.timing;

import app.sync2.DebugLog;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeOffset extends BaseOffset implements Comparable {

    /**
     * With offsetMillis 5000, a position of 4999 gives false and 6000 gives true, as long as the
     * tracker has not fired.
     */
    public boolean isReachedAt(long position) {
        return ((this.offsetMillis <= position) && !isTriggered());
    }

    /**
     * Orders by offset, ascending; a null other counts as lower, so the result is 1.
     */
    public int compareToOffset(TimeOffset other) {
        if ((other == null) || (this.offsetMillis > other.offsetMillis)) {
            return 1;
        }
        return (this.offsetMillis < other.offsetMillis) ? -1 : 0;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put(DebugLog.decodeString(""), getUrl());
        data.put(DebugLog.decodeString(""), this.offsetMillis);
        return data;
    }

    public TimeOffset(long offset, String url, BaseOffset.Position position, Boolean flag) {
        super(url, position, flag);
        this.offsetMillis = offset;
    }

    // Converts a three-part hours/minutes/seconds value to milliseconds.
    public static int parseOffset(String data) {
        if (TextUtils.isEmpty(data))
            return Integer.MIN_VALUE;
        // The separator comes from DebugLog.decodeString. Any part count other than three, or any
        // part that fails to parse, gives Integer.MIN_VALUE.
        String[] values = data.split(DebugLog.decodeString(""));
        if (values.length == 3) {
            try {
                // Hours and minutes must be integers, while seconds may be fractional. Parts 1, 2
                // and 3.5 give 3,600,000 plus 120,000 plus 3,500, which is 3,723,500. The sum is
                // held in a float before the final int cast.
                int hour = Integer.parseInt(values[0]) * 60 * 60 * 1000;
                float millis = Integer.parseInt(values[1]) * 60 * 1000 + hour;
                float seconds = Float.parseFloat(values[2]);
                return (int) (seconds * 1000f + millis);
            } catch (Throwable ignore) {
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Has no setters, so every tracker it builds is non-repeatable and uses Position.DEFAULT.
     */
    public static class Builder {
        private long time;
        private String key;
        public Builder(String key, long time) {
            this.key = key;
            this.time = time;
        }

        private boolean repeatable = false;
        private BaseOffset.Position position = Position.DEFAULT;

        public TimeOffset build() {
            return new TimeOffset(time, key, position, repeatable);
        }
    }

    public long offsetMillis;

    /**
     * Throws ClassCastException for anything other than a TimeOffset.
     */
    @Override
    public int compareTo(Object o) {
        return compareToOffset((TimeOffset)o);
    }
}
