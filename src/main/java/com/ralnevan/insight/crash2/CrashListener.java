/*
 * Hands one crash report to every queued listener. dispatch wraps the raw JSON in a CrashInfo,
 * then drains the shared static queue by polling each listener once. It then drops the queue, so
 * any later dispatch returns at its first check. CrashInfo reads the message, pid and summary
 * fields out of the wrapped JSON and picks where to look by crash type.
 */
package com.ralnevan.insight.crash2;

import strings.StringDecoder;

import com.ralnevan.insight.CrashType;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CrashListener {

    /**
     * Lock-free queue that is polled without locking; it becomes null once dispatch has drained
     * it.
     */
    private static ConcurrentLinkedQueue<CrashListener> listeners
        = new ConcurrentLinkedQueue<>();

    public static void dispatch(CrashType crashType, JSONObject data) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        CrashInfo crashInfo = new CrashInfo(data, crashType);
        while (!listeners.isEmpty()) {
            CrashListener stay = listeners.poll();
            if (stay != null) {
                stay.handle(crashType, crashInfo);
            }
        }
        listeners = null;
    }


    public abstract void handle(CrashType type, CrashInfo info);

    public static class CrashInfo {

        private CrashType crashType;

        private JSONObject data;
        private JSONObject extra;

        public CrashInfo(JSONObject data, CrashType type) {
            crashType = type;
            // Launch reports keep their payload in an array and only its first element is used,
            // while extra is still read from the outer object.
            if (crashType == CrashType.LAUNCH) {
                JSONArray array = (JSONArray) data.opt(StringDecoder.decode(""));
                this.data = array.optJSONObject(0);
            } else {
                this.data = data;
            }
            extra = data.optJSONObject(StringDecoder.decode(""));
        }

        public String getMessage() {
            return data.optString(StringDecoder.decode(""), null);
        }

        public long getPid() {
            // Returns -1 when the field is absent or cannot be read as a number.
            return data.optInt(StringDecoder.decode(""), -1);
        }

        public String getSummary() {
            String summary = null;
            // Native and Java crashes read the same field, and any type other than these and
            // launch yields null.
            switch (crashType) {
                case NATIVE:
                case JAVA:
                    summary = data.optString(StringDecoder.decode(""), null);
                    break;
                case LAUNCH:
                    summary = data.optString(StringDecoder.decode(""), null);
                    break;
                default:
                    break;
            }
            return summary;
        }
    }
}
