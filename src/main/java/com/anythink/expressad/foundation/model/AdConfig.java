/*
 * Builds an ad configuration from a JSON string by reading a fixed set of decoded keys, and keeps
 * the source text so it can be parsed again later. fromJson turns away empty or malformed input
 * and passes the parsed object to parse. parse creates an instance only when at least one known
 * key is present, then fills the primary value, the labels, the extras and four scalar values.
 * Label entries also build the combined string, and extra entries that are JSON strings are added
 * to items. toJsonObject parses the stored raw text again, and toString renders every field.
 */
package com.anythink.expressad.foundation.model;

import com.anythink.expressad.base.Model;

import strings.StringDecoder;
import text.TextAppender;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig implements Model, Serializable {

    /**
     * Starting text of combined; each string label is appended after it.
     */
    private static final String COMBINED_PREFIX = StringDecoder.decodeString("");
    private static     String KEY_PRIMARY = StringDecoder.decodeString("");

    private static String KEY_LABELS = StringDecoder.decodeString("");
    private static String KEY_EXTRAS = StringDecoder.decodeString("");
    // Not read by parse
    private static String KEY_UNUSED = StringDecoder.decodeString("");
    private static String KEY_VALUE_A = StringDecoder.decodeString("");
    private static String KEY_VALUE_B = StringDecoder.decodeString("");
    private static String KEY_VALUE_C = StringDecoder.decodeString("");
    private static String KEY_VALUE_D = StringDecoder.decodeString("");

    /**
     * Set by parse to the serialized input object, only when an instance was created; toJsonObject
     * parses it again.
     */
    private String        rawJson;
    private String        combined;
    private String        primary;
    /**
     * labels and extras start empty, but parse replaces them with null when their JSON array is
     * empty, because toList returns null in that case; toString then prints null.
     */
    private ArrayList<String> labels = new ArrayList<>(3);
    private ArrayList<String> extras = new ArrayList<>(3);
    /**
     * Filled only from the string entries of the extras array, in order; it stays empty when that
     * key is absent.
     */
    private ArrayList<String> items = new ArrayList<>(3);
    private String        valueA;
    private String        valueB;
    private String        valueC;
    private String        valueD;

    private void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }


    private void setCombined(String combined) {
        this.combined = combined;
    }

    private void setPrimary(String primary) {
        this.primary = primary;
    }

    private void setValueA(String valueA) {
        this.valueA = valueA;
    }

    private void setValueB(String valueB) {
        this.valueB = valueB;
    }

    private void setValueC(String valueC) {
        this.valueC = valueC;
    }

    private String getRawJson() {
        return rawJson;
    }

    public final String getCombined() {
        return combined;
    }

    /**
     * The delimiters come from decoded strings, and each list field is appended in ArrayList form
     * such as [a, b].
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(StringDecoder.decodeString(""));
        TextAppender.append(sb, primary, '\'', "");
        sb.append(labels);
        sb.append(StringDecoder.decodeString(""));
        sb.append(extras);
        sb.append(StringDecoder.decodeString(""));
        sb.append(items);
        sb.append(StringDecoder.decodeString(""));
        TextAppender.append(sb, valueA, '\'', "");
        TextAppender.append(sb, valueB, '\'', "");
        TextAppender.append(sb, valueC, '\'', "");
        sb.append(valueD).append('\'').append('}');
        return sb.toString();
    }

    private void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    private void setItems(ArrayList<String> items) {
        this.items = items;
    }

    private void setValueD(String valueD) {
        this.valueD = valueD;
    }

    public final String getPrimary() {
        return primary;
    }

    public final String getValueB() {
        return valueB;
    }

    public final String getValueC() {
        return valueC;
    }

    public final String getValueD() {
        return valueD;
    }

    /**
     * Returns null when the stored text fails to parse or parses to an object with no keys, so
     * callers get either null or a non-empty object.
     */
    public final JSONObject toJsonObject() {
        JSONObject json;
        int        length;
        try {
            json = new JSONObject(this.rawJson);
            length = json.length();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return length > 0 ? json : null;
    }

    /**
     * Creates the instance lazily, so parse returns null unless some known key was seen.
     */
    private static AdConfig ensure(AdConfig adConfig) {
        return adConfig == null ? new AdConfig() : adConfig;
    }

    private void setExtras(ArrayList<String> extras) {
        this.extras = extras;
    }

    private static JSONArray toJsonArray(ArrayList<String> list) {
        if (list != null && list.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                array.put(list.get(i));
            }
            return array;
        }
        return null;
    }

    public final String getValueA() {
        return valueA;
    }

    /**
     * Returns null for null or empty input and for malformed JSON, after printing the stack trace;
     * otherwise the result of parse, which may also be null.
     */
    public static AdConfig fromJson(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return parse(new JSONObject(json));
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null rather than an empty list for a missing or empty array; optString turns
     * non-string entries into text, so [1, "x"] gives ["1", "x"].
     */
    private static ArrayList<String> toList(JSONArray array) {
        if (array == null || array.length() <= 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * Each key is tested with has, so a key that is absent leaves its field at the default value;
     * a JSON object that contains none of these keys yields null.
     */
    private static AdConfig parse(JSONObject json) {
        AdConfig adConfig = null;
        if (json.has(KEY_PRIMARY)) {
            adConfig = ensure((AdConfig) null);
            adConfig.primary = json.optString(KEY_PRIMARY);
        }
        if (json.has(KEY_LABELS)) {
            adConfig = ensure(adConfig);
            JSONArray labelsArray = json.optJSONArray(KEY_LABELS);
            if (labelsArray != null) {
                adConfig.labels = toList(labelsArray);
                ArrayList<String> itemList = adConfig.items;
                try {
                    // Joins the string entries onto the prefix
                    String joined = COMBINED_PREFIX;
                    for (int i = 0; i < labelsArray.length(); i++) {
                        if (labelsArray.get(i) instanceof String) {
                            // The separator goes before every string entry except index 0, so
                            // ["a", 5, "b"] gives prefix + a + separator + b, while [5, "b"] gives
                            // prefix + separator + b, because the skipped first entry still holds
                            // index 0.
                            if (i == 0) {
                                joined = joined + labelsArray.optString(i);
                            } else {
                                joined = joined + StringDecoder.decodeString("") + labelsArray.optString(i);
                            }
                        }
                    }
                    adConfig.combined = joined;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adConfig.items = itemList;
            }
        }
        if (json.has(KEY_EXTRAS)) {
            adConfig = ensure(adConfig);
            JSONArray extrasArray = json.optJSONArray(KEY_EXTRAS);
            if (extrasArray != null) {
                adConfig.extras = toList(extrasArray);
                ArrayList<String> itemList = adConfig.items;
                try {
                    for (int i = 0; i < extrasArray.length(); i++) {
                        Object entry = extrasArray.get(i);
                        // Non-string entries such as numbers stay in extras through toList but are
                        // left out of items; [1, "x"] gives extras ["1", "x"] and items ["x"].
                        if (entry instanceof String) {
                            itemList.add((String) entry);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adConfig.items = itemList;
            }
        }
        // Each scalar key is read with optString, so a present key that holds a number or a
        // boolean is stored in its text form.
        if (json.has(KEY_VALUE_A)) {
            adConfig = ensure(adConfig);
            adConfig.valueA = json.optString(KEY_VALUE_A);
        }
        if (json.has(KEY_VALUE_B)) {
            adConfig = ensure(adConfig);
            adConfig.valueB = json.optString(KEY_VALUE_B);
        }
        if (json.has(KEY_VALUE_C)) {
            adConfig = ensure(adConfig);
            adConfig.valueC = json.optString(KEY_VALUE_C);
        }
        if (json.has(KEY_VALUE_D)) {
            adConfig = ensure(adConfig);
            adConfig.valueD = json.optString(KEY_VALUE_D);
        }
        // rawJson is set only on a created instance, so toJsonObject always has the full input
        // object, including keys that were not read.
        if (adConfig != null) {
            adConfig.rawJson = json.toString();
        }
        return adConfig;
    }

    private ArrayList<String> getLabels() {
        return labels;
    }

    private ArrayList<String> getExtras() {
        return extras;
    }

    private ArrayList<String> getItems() {
        return items;
    }

}
