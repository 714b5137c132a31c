/*
 * Stores and reads one event string per config id through the store of that id's config in
 * ConfigManager. The key is derived only from the id, so report and readValue meet on the same
 * entry. Only location value 1 touches that entry, and every exception is swallowed.
 */
package com.bytedance.sdk.component.diagnostics;

import strings.StringDecoder;

import app.ui.LogMessageBuilder;

import android.content.Context;

import com.bytedance.sdk.component.cache2.ConfigManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventReporter {

    public static void report(Context context, int where, String event, int id) {
        try {
            Map<String, Object> par = new LinkedHashMap<>();
            // For any other location the map stays empty, yet the event is still logged and the
            // empty map is still passed to save.
            if (where == 1) {
                par.put(buildKey(id), event);
            }
            LogUtil.debug(StringDecoder.decodeString(""), StringDecoder.decodeString("") + event);
            // The config lookup runs twice. A null config makes getStore throw, and the catch
            // below absorbs that.
            if (ConfigManager.getInstance().getConfig(id).getStore() != null) {
                ConfigManager.getInstance().getConfig(id).getStore().save(context, par);
            }
        } catch (Exception throwable) {
            // ignore
        }
    }

    public static String readValue(Context context, int where, int id) {
        Object data = "";
        try {
            if (where == 1) {
                if (ConfigManager.getInstance().getConfig(id).getStore() != null) {
                    data = ConfigManager.getInstance().getConfig(id).getStore().get(context, buildKey(id), "");
                }
            }
        } catch (Exception throwable) {
            // ignore
        }
        // A non-string stored value and any failure both yield an empty string, never null.
        return data instanceof String ? String.valueOf(data) : "";
    }

    private static String buildKey(int id) {
        return LogMessageBuilder.build("", new StringBuilder(), id);
    }

}
