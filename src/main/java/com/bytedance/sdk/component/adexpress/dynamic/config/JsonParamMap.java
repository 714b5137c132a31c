/*
 * Flattens one JSON object into a single-level map keyed by composite strings, then answers
 * lookups against that map. Nothing is read until flattenJson runs, so get and contains see an
 * empty map before that call. Two specific top-level keys get special handling, one holding an
 * array of objects and one holding a JSON-encoded string. Every other object value is flattened
 * one level.
 */
package com.bytedance.sdk.component.adexpress.dynamic.config;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.applovin.exoplayer2.e.e.FNpy_2;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParamMap {

    /**
     * Filled only by flattenJson. Entries are added or overwritten but never removed, so calling
     * it again keeps the old entries.
     */
    private HashMap<String, Object> values = new HashMap<>();

    private JSONObject json;

    public JsonParamMap(JSONObject json) {
        this.json = json;
    }

    /**
     * A HashMap can store null, so null here means either no entry or a stored null; contains
     * tells the two apart.
     */
    public Object get(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return null;
    }

    // Copies the JSON into a flat map, joining nested keys and array indexes into composite keys
    public void flattenJson(){
        // Keys are visited in the JSON object's iteration order. When two composite keys come out
        // equal, the later put overwrites the earlier one.
        Iterator<String> keys = json.keys();
        while ((keys.hasNext())){
            String key = keys.next();
            Object value = json.opt(key);
            if(TextUtils.equals(DebugLog.decodeString(""), key)){
                // For the first special key, each object element adds its entries under a
                // composite key: the key, a separator, the element index, another separator, then
                // the inner key. Non-object elements add nothing, and neither does a value that is
                // not an array.
                if(value instanceof JSONArray){
                    for(int i=0; i<((JSONArray) value).length(); i++){
                        JSONObject innerJson = ((JSONArray) value).optJSONObject(i);
                        if(innerJson != null){
                            Iterator<String> innerKeys = innerJson.keys();
                            while (innerKeys.hasNext()) {
                                String innerKey = innerKeys.next();
                                Object innerValue = innerJson.opt(innerKey);
                                values.put(FNpy_2.ufoLg(key).append(DebugLog.decodeString("")).append(i).append(DebugLog.decodeString("")).append(innerKey).toString(), innerValue);
                            }
                        }
                    }
                }
            }else if(TextUtils.equals(DebugLog.decodeString(""), key)){
                // For the second special key the value must be a string holding JSON; a value of
                // any other type is dropped.
                if(value instanceof String){
                    try {
                        JSONObject tagParam = new JSONObject((String) value);
                        Iterator<String> tagKeys = tagParam.keys();
                        while (tagKeys.hasNext()) {
                            String innerKey = tagKeys.next();
                            Object innerValue = tagParam.opt(innerKey);
                            // Array values are spread into one entry per element, with the index
                            // at the end. Arrays under the two excluded inner keys skip this and
                            // are stored whole by the put below.
                            if(innerValue instanceof JSONArray && !TextUtils.equals(innerKey, DebugLog.decodeString("")) && !TextUtils.equals(innerKey, DebugLog.decodeString(""))){
                                for(int i=0; i<((JSONArray) innerValue).length(); i++){
                                    values.put(key + DebugLog.decodeString("")+ innerKey + DebugLog.decodeString("") + i, ((JSONArray) innerValue).opt(i));
                                }
                                continue;
                            }
                            values.put(key + DebugLog.decodeString("") + innerKey, innerValue);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }else {
                // Any other object value is flattened only one level; objects or arrays nested
                // inside it are stored as they are.
                if(value instanceof JSONObject){
                    if(value != null){
                        Iterator<String> innerKeys = ((JSONObject) value).keys();
                        while (innerKeys.hasNext()) {
                            String innerKey = innerKeys.next();
                            Object innerValue = ((JSONObject) value).opt(innerKey);
                            values.put(FNpy_2.ufoLg(key).append(DebugLog.decodeString("")).append(innerKey).toString(), innerValue);
                        }
                    }
                }else {
                    // All remaining values, including arrays, numbers and JSONObject.NULL, are
                    // stored under their original key.
                    values.put(key, value);
                    if(value instanceof String){
                        values.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * Returns true even for keys whose stored value is null, unlike get.
     */
    public boolean contains(String key) {
        return values.containsKey(key);
    }
}
