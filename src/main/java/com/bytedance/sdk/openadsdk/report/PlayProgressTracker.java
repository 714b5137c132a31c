/*
 * Records the value at which video playback first passed each milestone (start, 25%, 50%, 75%,
 * complete) and writes those values into JSON. markProgress maps a progress fraction to the
 * milestones reached and marks every one up to it. Each mark keeps only its first positive value,
 * so repeated calls never move a milestone. putProgress writes the milestones in order and stops
 * at the first unset one.
 */
package com.bytedance.sdk.openadsdk.report;

import app.sync2.DebugLog;

import org.json.JSONObject;

/**
 * 视频播放进度记录类
 */
public class PlayProgressTracker {
    private long completeTime;
    private long midpointTime;
    private long quartileTime;
    private long startTime;
    private long thirdQuartileTime;

    /**
     * Null input gives a fresh object; otherwise the caller's object is filled and returned. An
     * exception from put is swallowed, which leaves only the entries written so far.
     */
    public JSONObject putProgress(JSONObject data) {
        try {
            if (data == null) {
                data = new JSONObject();
            }
            // Because of the nesting, a milestone is written only if every earlier one is set.
            // With start and midpoint set but quartile still zero, only start appears.
            if (startTime > 0L) {
                data.put(DebugLog.decodeString(""), startTime);
                if (quartileTime > 0L) {
                    data.put(DebugLog.decodeString(""), quartileTime);
                    if (midpointTime > 0L) {
                        data.put(DebugLog.decodeString(""), midpointTime);
                        if (thirdQuartileTime > 0L) {
                            data.put(DebugLog.decodeString(""), thirdQuartileTime);
                            if (completeTime > 0L) {
                                data.put(DebugLog.decodeString(""), completeTime);
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
        }
        return data;
    }

    public void markStart(long startTime) {
        // Passing zero or a negative value leaves the field unset, so a later call can still
        // record it.
        if (this.startTime <= 0L) {
            this.startTime = startTime;
        }
    }

    /**
     * The same value is stored for every milestone reached. For example, progress 0.6 with
     * durationMs 4000 sets start, quartile and midpoint to 4000 if they were still unset. Progress
     * that is zero, negative or NaN marks nothing.
     */
    public void markProgress(long durationMs,float progress) {

        if (progress > 0.0) {
            markStart(durationMs);
        }

        // Each branch repeats the earlier marks, which changes nothing for fields that are already
        // set.
        if (progress >= 0.25) {
            markStart(durationMs);
            markQuartile(durationMs);
        }
        if (progress >= 0.5) {
            markStart(durationMs);
            markQuartile(durationMs);
            markMidpoint(durationMs);
        }
        if (progress >= 0.75) {
            markStart(durationMs);
            markQuartile(durationMs);
            markMidpoint(durationMs);
            markThirdQuartile(durationMs);
        }
        if (progress >= 1.0) {
            markStart(durationMs);
            markQuartile(durationMs);
            markMidpoint(durationMs);
            markThirdQuartile(durationMs);
            markComplete(durationMs);

        }
    }

    public void markQuartile(long quartileTime) {
        if (this.quartileTime <= 0L) {
            this.quartileTime = quartileTime;
        }
    }

    public void markMidpoint(long midpointTime) {
        if (this.midpointTime <= 0L) {
            this.midpointTime = midpointTime;
        }
    }

    public void markThirdQuartile(long thirdQuartileTime) {
        if (this.thirdQuartileTime <= 0L) {
            this.thirdQuartileTime = thirdQuartileTime;
        }
    }

    public void markComplete(long completeTime) {
        if (this.completeTime <= 0L) {
            this.completeTime = completeTime;
        }
    }

    public boolean isStarted() {
        // True once markStart, or markProgress with progress above zero, has stored a positive
        // value.
        return this.startTime > 0L;
    }

    public JSONObject toJson() {
        // Builds a new JSON object on each call, so the result is not shared with any caller.
        return putProgress(null);
    }
}
