/*
 * Picks the server item whose index equals the requested template type and merges its payload with
 * a second template. mergeTemplate returns null for an empty list, no matching item or a missing
 * payload. mergeJson copies the payload's top-level keys into a new object and first overlays the
 * tab template's entries onto one nested object under a decoded key. It then sets one more key and
 * overlays a second nested tab object onto the matching nested object. Tab values win when keys
 * clash.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import decoder.StringDecoder2;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicModel;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模版合并器。
 * <p>
 * 按模版类型查找对应的模版，并与传入的模版进行合并。
 * </p>
 */
public class TemplateMerger {

    /**
     * 查找指定类型的模版并与传入模版合并。
     */
    public JSONObject mergeTemplate(List<DynamicModel.DynamicItem> server,
            int templateType, JSONObject tabTemplate) {
        if (server == null || server.size() <= 0) {
            return null;
        }
        DynamicModel.DynamicItem item = null;
        for (DynamicModel.DynamicItem dynamic : server) {
            // The first match wins; null entries are skipped.
            if (dynamic != null && dynamic.index == templateType) {
                item = dynamic;
                break;
            }
        }
        if (item == null) {
            return null;
        }
        JSONObject template = item.payload;
        if (template == null) {
            return null;
        }
        return mergeJson(template, tabTemplate);
    }

    /**
     * 合并 JSON 对象。
     */
    private static JSONObject mergeJson(JSONObject server, JSONObject tab) {
        JSONObject jsonObj = new JSONObject();
        try {
            // Both nested objects must exist; a missing one raises NullPointerException, which the
            // JSONException handler does not catch.
            JSONObject serverData = server.optJSONObject(StringDecoder2.decodeString(""));
            JSONObject tabData = tab.optJSONObject(StringDecoder2.decodeString(""));
            Iterator<String> iterator = tabData.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optJSONObject returns the payload's own nested object, so this overlay also
                // changes the stored payload.
                serverData.put(key, tabData.opt(key));
            }
            iterator = server.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // One decoded key is dropped and another is replaced by the merged nested object;
                // all other values are copied by reference.
                if (TextUtils.equals(key, StringDecoder2.decodeString(""))) {
                    continue;
                }
                if (TextUtils.equals(key, StringDecoder2.decodeString(""))) {
                    jsonObj.put(key, serverData);
                } else {
                    jsonObj.put(key, server.opt(key));
                }
            }
            // Written after the copy, so it overrides any value the server had under the same key.
            jsonObj.put(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            JSONObject tabStyle = tab.optJSONObject(StringDecoder2.decodeString(""));
            // Read back from jsonObj, which holds the server's nested object by reference, so this
            // overlay also lands in the payload.
            JSONObject serverStyle = jsonObj.optJSONObject(StringDecoder2.decodeString(""));
            if (tabStyle == null || serverStyle == null) {
                return jsonObj;
            }
            iterator = tabStyle.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                serverStyle.put(key, tabStyle.opt(key));
            }
        } catch (JSONException e) {
            // A JSONException returns whatever was copied up to that point.
            return jsonObj;
        }
        return jsonObj;
    }
}
