/*
 * Tracker that fires at a playback percentage: isReachedPercent checks a value against its
 * threshold, the comparison methods order trackers by threshold, and toJson stores the URL and
 * percent. Instances come only from the Builder, because the constructor is private.
 */
package com.bytedance.sdk.openadsdk.core.timing;

import app.sync2.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PercentOffset extends BaseOffset implements Comparable {

    /**
     * With a threshold of 25, a value of 24 gives false and 30 gives true, until isTriggered
     * reports that the tracker fired.
     */
    public boolean isReachedPercent(float percent) {
        return ((this.percent <= percent) && !isTriggered());
    }

    public JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put(DebugLog.decodeString(""), getUrl());
        data.put(DebugLog.decodeString(""), this.percent);
        return data;
    }

    private PercentOffset(float value, String url, BaseOffset.Position position, Boolean flag) {
        super(url, position, flag);
        this.percent = value;
    }

    /**
     * Orders by threshold, ascending; a null other counts as lower, so the result is 1.
     */
    public int compareToPercent(PercentOffset other) {
        if ((other == null) || (this.percent > other.percent)) {
            return 1;
        }
        return (this.percent < other.percent) ? -1 : 0;
    }

    /**
     * Throws ClassCastException for anything other than a PercentOffset.
     */
    @Override
    public int compareTo(Object o) {
        return compareToPercent((PercentOffset)o);
    }

    @Override
    public void resetState() {
        super.resetState();
    }

    /**
     * Has no setters, so every tracker it builds is non-repeatable and uses Position.DEFAULT.
     */
    public static class Builder {
        private float percent;
        private String key;
        public Builder(String key, float percent) {
            this.key = key;
            this.percent = percent;
        }

        private boolean repeatable = false;
        private BaseOffset.Position position = Position.DEFAULT;

        public PercentOffset build() {
            return new PercentOffset(percent, key, position, repeatable);
        }
    }

    private float percent;
}
