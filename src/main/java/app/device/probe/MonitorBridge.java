/*
 * Turns generic Handler calls into monitoring reports and holds one process-wide instance. Code
 * 131073 passes str to initialize and returns a decoded string on success, or null otherwise. Code
 * 131074 parses JSON strings from obj and forwards them to reportEvent. Span times a call from
 * begin to finish or finishSla, then reports to whichever instance setInstance last stored. It
 * does nothing if no instance is set.
 */
package app.device.probe;

import app.sync2.DebugLog;

import org.json.JSONObject;

public abstract class MonitorBridge
        extends ServiceRegistry.Handler {
    /**
     * Read by every Span. The synchronized accessors make a value set on one thread visible on
     * others.
     */
    private static MonitorBridge instance;

    public static synchronized MonitorBridge getInstance() {
        return instance;
    }

    public static synchronized void setInstance(MonitorBridge monitorBridge) {
        instance = monitorBridge;
    }

    @Override
    public Object perform(int code, int flag, long value, String str, Object obj) throws Throwable {
        if (code == 131073) {
            String result;
            if (str != null) {
                if (initialize(str)) {
                    String encoded = DebugLog.decodeString("");
                    byte[] bytes = {15, 28};
                    result = (String) StringDecoder.decrypt(0x1000001, 0, 0, encoded, bytes);
                } else {
                    result = null;
                }
                return result;
            } else {
                return null;
            }
        }
        if (code == 131074) {
            String[] payloads = (String[])obj;
            // obj must be a String[] with data, metrics and extra JSON in that order. Malformed
            // JSON throws JSONException out of perform.
            if (str != null && payloads != null && payloads.length != 0) {
                JSONObject data = new JSONObject(payloads[0]);
                reportEvent(str, data, new JSONObject(payloads[1]), new JSONObject(payloads[2]));
            }
        }
        return null;
    }

    public abstract void reportApiError(long duration, long startTime, String apiName, String subScene, String detail, int status, JSONObject extra);

    public abstract void reportEvent(String eventName, JSONObject data, JSONObject metrics, JSONObject extra);

    public abstract boolean initialize(String configJson);

    public abstract void reportSla(long duration, long startTime, String apiName, String subScene, String detail, int status, JSONObject extra);

    /**
     * Times one call at a time, and begin must come before finish. For example, begin at 1000 ms
     * and finish at 1250 ms reports a duration of 250 with startTime 1000.
     */
    public static class Span {
        private long startTime;
        private long duration;
        private String apiName;
        private String subScene;

        public void begin(String apiName) {
            this.apiName = apiName;
            this.subScene = null;
            this.startTime = System.currentTimeMillis();
        }
        /**
         * The subScene field is always null here because begin resets it. The subScene argument
         * reaches the monitor as its detail parameter instead.
         */
        public void finish(String subScene, int httpCode) {
            MonitorBridge monitorBridge = MonitorBridge.getInstance();
            if (monitorBridge == null) {
                return;
            }
            long currTime = System.currentTimeMillis();
            this.duration = currTime - this.startTime;
            monitorBridge.reportApiError(this.duration, this.startTime, this.apiName, this.subScene, subScene, httpCode, null);
        }
        public void finishSla(String subScene, int httpCode) {
            MonitorBridge monitorBridge = MonitorBridge.getInstance();
            if (monitorBridge == null) {
                return;
            }
            long currTime = System.currentTimeMillis();
            this.duration = currTime - this.startTime;
            monitorBridge.reportSla(this.duration, this.startTime, this.apiName, this.subScene, subScene, httpCode, null);
        }


    }
}
