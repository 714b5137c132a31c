/*
 * Holds a parsed model: a list of indexed items with JSON payloads, plus three string fields. All
 * of them are filled by the static parse method from one JSON object.
 */
package com.bytedance.sdk.component.adexpress.dynamic.config;

import app.sync2.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicModel {

    public List<DynamicItem> items;

    public String content;

    public String label;

    public String title;

    /**
     * Returns null only for null input. Otherwise it returns a model whose items list is never
     * null, though it may be empty or only partly filled.
     */
    public static DynamicModel parse(JSONObject jsonObject) {
        if(jsonObject == null){
            return null;
        }
        DynamicModel dynamicModel = new DynamicModel();
        // The items are stored as a string holding a JSON array. A missing key gives an empty
        // string, which fails to parse and leaves the list empty.
        String items = jsonObject.optString(DebugLog.decodeString(""));

        List<DynamicItem> dynamicItems = new ArrayList<>();
        try {
            JSONArray itemJsonArray = new JSONArray(items);
            for(int i=0; i<itemJsonArray.length(); i++){
                // Entries that are not JSON objects are skipped without affecting the others, and
                // a missing index reads as 0.
                JSONObject itemJson = itemJsonArray.optJSONObject(i);
                if(itemJson != null){
                    DynamicItem dynamicItem = new DynamicItem();
                    dynamicItem.index = itemJson.optInt(DebugLog.decodeString(""));
                    // Each payload is a nested JSON string. If one fails to parse, the exception
                    // ends the loop: items added before it are kept and later ones are lost.
                    dynamicItem.payload = new JSONObject(itemJson.optString(DebugLog.decodeString("")));
                    dynamicItems.add(dynamicItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dynamicModel.items = dynamicItems;
        // Missing string fields become empty strings, not null.
        dynamicModel.content = jsonObject.optString(DebugLog.decodeString(""));
        dynamicModel.label = jsonObject.optString(DebugLog.decodeString(""));
        dynamicModel.title = jsonObject.optString(DebugLog.decodeString(""));
        return dynamicModel;
    }

    public static class DynamicItem {

        public int index;

        public JSONObject payload;

    }

}
