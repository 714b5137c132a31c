/*
 * Handles the two ReferrerListener callbacks: it reports each one through the shared tracker's
 * sendEvent and keeps flags and settings in the ConfigManager it is given. onReferrerResult sends
 * the result as one data entry, then queues the tracker's task only while firstRunFlag is set,
 * clearing the flag first. onReferrerReceived queues the task on every call, raises two flags when
 * apiKey or source is non-empty, and copies two JSON values into settings that are still empty.
 */
package app.analytics3;

import app.sync2.DebugLog;

import app.analytics.ResourceKey;
import app.events.AppInfo;
import app.events.DeviceInfo;
import app.launcher.ServiceLauncher;

import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONObject;

import prefs.SharedPref;

public final class EventCallback implements ReferrerListener {
    public final String apiKey;
    public final String source;
    /**
     * Holds the SharedPref flags and settings that both callbacks read and write.
     */
    public final ConfigManager preferences;

    /**
     * Reports the received result and, if the inventory flag is set, clears it and posts the task.
     */
    @Override
    public final void onReferrerResult(ResourceKey content) {
        DebugLog.decodeString("");
        Objects.toString(content);
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        AnalyticsReporter analyticsReporter = ServiceLauncher.Holder.getInstance().tracker;
        AppInfo appInfo = AppInfo.DEFAULT;
        DeviceInfo deviceInfo = DeviceInfo.DEFAULT;
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        // content must be non-null. The text is joined as "index:name", and sendEvent prefixes it
        // with the map key, giving a label like "key:index:name".
        String referrerStr = content.index + ":" + content.name;
        data.put(DebugLog.decodeString(""), referrerStr);
        analyticsReporter.sendEvent(DebugLog.decodeString(""), appInfo, deviceInfo, data);
        SharedPref pref = this.preferences.firstRunFlag;
        // The flag is cleared before posting, so a later result does not queue the task again
        // while the flag stays false.
        if ((Boolean) pref.get()) {
            SharedPref pref2 = this.preferences.firstRunFlag;
            pref2.set(Boolean.FALSE);
            ServiceLauncher.Holder.getInstance().tracker.postTask();
        }
    }

    /**
     * Reports the received content, updates the stored flags and stores two
     * values from the JSON content if none are stored yet.
     */
    @Override
    public final void onReferrerReceived(String content) {
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        AnalyticsReporter analyticsReporter = ServiceLauncher.Holder.getInstance().tracker;
        AppInfo appInfo = AppInfo.DEFAULT;
        DeviceInfo deviceInfo = DeviceInfo.DEFAULT;
        analyticsReporter.sendEvent(DebugLog.decodeString(""), appInfo, deviceInfo, null);
        
        // Unlike onReferrerResult, this queues the task regardless of firstRunFlag.
        ServiceLauncher.Holder.getInstance().tracker.postTask();
        
        // These flags are only ever set to true here, so an empty apiKey or source leaves the
        // stored value unchanged.
        if (this.apiKey.length() > 0) {
            SharedPref pref = this.preferences.initializedFlag;
            pref.set(Boolean.TRUE);
        }
        if (this.source.length() > 0) {
            SharedPref pref = this.preferences.sentFlag;
            pref.set(Boolean.TRUE);
        }
        
        ConfigManager config = this.preferences;
        
        // Invalid JSON throws and is caught below, leaving both settings untouched, although the
        // event, task and flags above have already been handled. A missing key yields an empty
        // string and is skipped, and a non-empty stored setting is never overwritten, so the first
        // received value wins.
        try {
            JSONObject jsonObject = new JSONObject(content);
            String campaignValue = jsonObject.optString(DebugLog.decodeString(""));
            if (campaignValue.length() > 0) {
                String existing = (String) config.campaignSetting.get();
                if (existing.length() == 0) {
                    config.campaignSetting.set(campaignValue);
                }
            }
            String sourceValue = jsonObject.optString(DebugLog.decodeString(""));
            if (sourceValue.length() > 0) {
                String existing = (String) config.sourceSetting.get();
                if (existing.length() == 0) {
                    config.sourceSetting.set(sourceValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * apiKey and source must be non-null, because onReferrerReceived calls length() on them.
     */
    public EventCallback(String apiKey, boolean flag, String source, ConfigManager preferences) {
        this.apiKey = apiKey;
        this.source = source;
        this.preferences = preferences;
    }

}
