/*
 * Implements MonitorBridge on top of SDKMonitor. initialize parses a JSON config, reads an app id,
 * a channel and two URL arrays, and registers the URLs with SDKMonitorUtils. It then removes two
 * keys and starts the monitor with the rest of the JSON plus common params, keeping the monitor
 * for that app id. The report methods forward to that monitor and do nothing until initialize has
 * stored it.
 */
package app.device.probe;

import app.sync2.DebugLog;

import android.content.Context;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkMonitorBridge extends MonitorBridge {


    private SDKMonitor monitor;

    public SdkMonitorBridge() {
        super();
    }

    @Override
    public void reportApiError(long duration, long startTime, String apiName, String subScene, String detail, int status, JSONObject extra) {
        // Copies the field to a local so the null check and the call use the same reference.
        SDKMonitor monitor = this.monitor;
        if (monitor == null) {
            return;
        }
        monitor.monitorApiError(duration, startTime, apiName, subScene, detail, status, null);
    }

    @Override
    public void reportEvent(String eventName, JSONObject data, JSONObject metrics, JSONObject extra) {
        if (this.monitor == null) {
            return;
        }
        // Events are sent only if data or metrics has at least one key. A non-empty extra alone
        // does not cause a send.
        if (data.length() > 0 || metrics.length() > 0) {
            this.monitor.monitorEvent(eventName, data, metrics, extra);
        }
    }

    /**
     * Returns false only when the string isn't valid JSON, or when both URL arrays were read and
     * either came out empty. getString and getJSONArray throw JSONException for missing keys,
     * which lands in the catch below.
     */
    @Override
    public boolean initialize(String remoteConfigJson) {
        Context context = AppHolder.current().context();
        JSONObject json;
        String appId = null;
        String channel = null;
        try {
            json = new JSONObject(remoteConfigJson);
        } catch (JSONException e) {
            String str = (String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{});
            json = null;
        }
        if (json == null) {
            return false;
        }
        // A missing or malformed field does not stop the setup; the monitor is started with whatever was read.
        try {
            appId = json.getString((String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}));
            channel = json.getString((String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}));
            List<String> configUrls = new ArrayList<>();
            List<String> reportUrls = new ArrayList<>();
            JSONArray configUrlsJson = json.getJSONArray((String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}));
            JSONArray reportUrlsJson = json.getJSONArray((String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}));
            for (int i = 0; i < configUrlsJson.length(); i++) {
                configUrls.add(configUrlsJson.getString(i));
            }
            for (int i = 0; i < reportUrlsJson.length(); i++) {
                reportUrls.add(reportUrlsJson.getString(i));
            }
            if (configUrls.size() <= 0 || reportUrls.size() <= 0) {
                return false;
            }
            SDKMonitorUtils.setConfigUrl(appId, configUrls);
            SDKMonitorUtils.setDefaultReportUrl(appId, reportUrls);
        } catch (JSONException e) {
            String str = (String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{});
        }
        // The same object, minus these two keys, goes to initMonitor and is later read by
        // getCommonParams, so the callback sees the removal too.
        json.remove((String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}));
        json.remove((String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}));
        JSONObject finalJSONObject = json;
        String finalChannel = channel;
        // SDKMonitor calls this for common params: a flag that maps a JSON boolean to one of two
        // strings, and the channel. No session id is supplied.
        SDKMonitorUtils.initMonitor(context, appId, json, new SDKMonitor.IGetExtendParams() {
            @Override
            public Map<String, String> getCommonParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                try {
                    // If the boolean key is missing or isn't a boolean, the flag entry is left out
                    // but the channel entry is still added.
                    hashMap.put((String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}), finalJSONObject.getBoolean((String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{})) ? (String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}) : (String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}));
                } catch (JSONException e) {
                    String str = (String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{});
                }
                hashMap.put((String) StringDecoder.decrypt(0x1000001, 0, 0, DebugLog.decodeString(""), new byte[]{}), finalChannel);
                return hashMap;
            }

            @Override
            public String getSessionId() {
                return null;
            }
        });
        // Looks up the monitor by the same appId given to initMonitor, which enables the report
        // methods.
        this.monitor = SDKMonitorUtils.getInstance(appId);
        return true;
    }

    @Override
    public void reportSla(long duration, long startTime, String apiName, String subScene, String detail, int status, JSONObject extra) {
        SDKMonitor monitor = this.monitor;
        if (monitor == null) {
            return;
        }
        monitor.monitorSLA(duration, startTime, apiName, subScene, detail, status, null);
    }
}
