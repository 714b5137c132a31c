/*
 * Builds a tree of LayoutNode objects from a template, an ad data object, a target size and a
 * settings object, lays it out, and returns the root node or null. The constructor wraps the data
 * in a JsonParamMap, parses the size into ViewSize and parses the settings into DynamicModel.
 * build() flattens that data, resolves the template against the settings content, and walks it
 * recursively through buildNode and createNode. createNode layers TemplateConfig defaults onto
 * each element's values and fills its text through resolveText lookups in the shared data map.
 * Because the lookups read the flattened map, build() is the entry point that must run first.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import app.sync2.DebugLog;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.display.DisplayUtils;
import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicConfig;
import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicModel;
import com.bytedance.sdk.component.adexpress.dynamic.config.ElementData;
import com.bytedance.sdk.component.adexpress.dynamic.config.JsonParamMap;
import com.bytedance.sdk.component.adexpress.dynamic.config.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.config.LayoutResult;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicTreeBuilder {
    /**
     * Maps an element's data key to a fallback URL; createNode applies it only when the element's
     * config has autoPlay off.
     */
    private static HashMap<String, String> replacements = new HashMap();
    /**
     * Replaced with a new TemplateMerger each time buildNode meets the merge node type, so it only
     * holds the latest one.
     */
    private TemplateMerger builder;
    private JSONObject dataJson;
    private JsonParamMap dataSource;
    private JSONObject templateJson;
    private DynamicModel settings;
    private ViewSize viewSize;

    static {
        replacements.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        replacements.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        replacements.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
    }

    /**
     * The data JSON is wrapped once here, and every later text lookup goes through that single
     * JsonParamMap.
     */
    public DynamicTreeBuilder(JSONObject templateJson, JSONObject dataJson, JSONObject sizeJson, JSONObject settingsJson) {
        this.templateJson = templateJson;
        this.dataJson = dataJson;
        this.dataSource = new JsonParamMap(this.dataJson);
        this.viewSize = ViewSize.fromJson(sizeJson);
        this.settings = DynamicModel.parse(settingsJson);
    }

    /**
     * Looks up one fixed key in the data map; createNode appends the result to the text of two
     * element types when it isn't empty.
     */
    private String getDataText() {
        return this.dataSource == null ? "" : String.valueOf(this.dataSource.get(DebugLog.decodeString("")));
    }

    public LayoutNode build() {
        // Must run before buildNode, because resolveText and getDataText read keys from the
        // flattened map.
        this.dataSource.flattenJson();
        JSONObject contentJson;
        try {
            // If the settings content isn't valid JSON, the resolver receives a null content
            // object instead.
            contentJson = new JSONObject(this.settings.content);
        } catch (JSONException exception) {
            exception.printStackTrace();
            contentJson = null;
        }
        LayoutNode rootNode = buildNode(TemplateResolver.resolve(this.templateJson, contentJson), null);
        // Sizing the root before layout gives the engine the target width and height to measure
        // against.
        applySize(rootNode);
        LayoutEngine layoutEngine = new LayoutEngine();
        // The engine's extent is the requested view size with no margin, and the layout starts
        // from origin (0, 0).
        LayoutEngine.Extent extent = new LayoutEngine.Extent();
        extent.width = this.viewSize.width;
        extent.height = this.viewSize.height;
        extent.margin = 0.0F;
        layoutEngine.setListener(extent);
        layoutEngine.layout(rootNode, 0.0F, 0.0F);
        layoutEngine.clear();
        LayoutResult rootItem = layoutEngine.rootItem;
        // A measured size of exactly 65536 makes build return null instead of the node.
        if (rootItem.measuredSize == 65536.0F) {
            return null;
        }
        return rootItem.node;
    }

    /**
     * Width is the requested width, capped at the screen width in dp unless autoSize is set; for
     * example, width 400 on a 360 dp screen gives 360. A height of exactly 0 keeps the root height
     * at 0 and selects one button text, and any other height is capped the same way against the
     * screen height and selects a different text.
     */
    private void applySize(LayoutNode layoutNode) {
        if (layoutNode == null) {
            return;
        }
        int screenWidth = DisplayUtils.pxToDp(AdExpressContext.getContext(), DisplayUtils.getScreenWidth(AdExpressContext.getContext()));
        float width;
        if (this.viewSize.autoSize) {
            width = this.viewSize.width;
        } else {
            width = Math.min(this.viewSize.width, screenWidth);
        }
        if (this.viewSize.height == 0.0F) {
            layoutNode.setWidth(width);
            layoutNode.getSource().getConfig().setButtonText(DebugLog.decodeString(""));
            layoutNode.setHeight(0.0F);
        } else {
            layoutNode.setWidth(width);
            int screenHeight = DisplayUtils.pxToDp(AdExpressContext.getContext(), DisplayUtils.getScreenHeight(AdExpressContext.getContext()));
            layoutNode.setHeight(this.viewSize.autoSize ? this.viewSize.height : Math.min(this.viewSize.height, screenHeight));
            layoutNode.getSource().getConfig().setButtonText(DebugLog.decodeString(""));
        }
    }

    /**
     * Recurses depth-first, passing each built node as the parent of its children. A node of the
     * merge type is first replaced by TemplateMerger's result for its index within settings.items,
     * and it keeps its own JSON when that result is null.
     */
    public LayoutNode buildNode(JSONObject nodeJson, LayoutNode parentNode) {
        if (nodeJson == null) {
            return null;
        }
        String str = nodeJson.optString(DebugLog.decodeString(""));
        if (TextUtils.equals(str, DebugLog.decodeString(""))) {
            int index = nodeJson.optInt(DebugLog.decodeString(""));
            if (this.settings != null) {
                this.builder = new TemplateMerger();
                JSONObject mergedJson = this.builder.mergeTemplate(this.settings.items, index, nodeJson);
                if (mergedJson != null) {
                    nodeJson = mergedJson;
                }
            }
        }
        LayoutNode layoutNode = createNode(nodeJson);
        layoutNode.setParent(parentNode);
        JSONArray rowsJson = nodeJson.optJSONArray(DebugLog.decodeString(""));
        // A node with no rows array becomes a leaf with null children.
        if (rowsJson == null) {
            layoutNode.setChildren(null);
            return layoutNode;
        }
        ArrayList<LayoutNode> children = new ArrayList<>();
        ArrayList rows = new ArrayList<>();
        for (int i = 0; i < rowsJson.length(); i++) {
            JSONArray rowJson = rowsJson.optJSONArray(i);
            // Row entries that aren't arrays are skipped. For the merge type, the child count
            // comes from the config's item count instead of the row length, so each index past the
            // row's end adds a null child.
            if (rowJson != null) {
                ArrayList row = new ArrayList<>();
                int count = TextUtils.equals(str, DebugLog.decodeString(""))
                        ? layoutNode.getSource().getConfig().getItemCount() : rowJson.length();
                for (int j = 0; j < count; j++) {
                    LayoutNode childNode = buildNode(rowJson.optJSONObject(j), layoutNode);
                    children.add(childNode);
                    row.add(childNode);
                }
                rows.add(row);
            }
        }
        // Children and rows are set only when non-empty, so an empty rows array leaves the node's
        // defaults untouched.
        if (children.size() > 0) {
            layoutNode.setChildren(children);
        }
        if (rows.size() > 0) {
            layoutNode.setRows(rows);
        }
        return layoutNode;
    }

    /**
     * applyOverride fills missing default keys into valuesJson in place before the merge.
     * mergeConfig then lays the first entry of a second array over the template defaults and the
     * values, and the later layers win.
     */
    public LayoutNode createNode(JSONObject nodeJson) {
        String str = nodeJson.optString(DebugLog.decodeString(""));
        String id = nodeJson.optString(DebugLog.decodeString(""));
        JSONObject valuesJson = nodeJson.optJSONObject(DebugLog.decodeString(""));
        TemplateConfig.applyOverride(str, valuesJson);
        JSONObject mergedJson = TemplateConfig.mergeConfig(str,
                TemplateConfig.firstObject(nodeJson.optJSONArray(DebugLog.decodeString(""))), valuesJson);
        LayoutNode layoutNode = new LayoutNode();
        // Without an id, the node's type falls back to its own hashCode() as a string.
        if (TextUtils.isEmpty(id)) {
            layoutNode.setType(String.valueOf(layoutNode.hashCode()));
        } else {
            layoutNode.setType(id);
        }
        // Without a values object, the node has no source and no geometry. optDouble yields NaN
        // and optInt yields 0 for missing keys.
        if (valuesJson != null) {
            layoutNode.setLeft((float) valuesJson.optDouble(DebugLog.decodeString("")));
            layoutNode.setTop((float) valuesJson.optDouble(DebugLog.decodeString("")));
            layoutNode.setWidth((float) valuesJson.optDouble(DebugLog.decodeString("")));
            layoutNode.setHeight((float) valuesJson.optDouble(DebugLog.decodeString("")));
            layoutNode.setWeight(valuesJson.optInt(DebugLog.decodeString("")));

            ElementData elementData = new ElementData();
            elementData.setType(str);
            elementData.setData(valuesJson.optString(DebugLog.decodeString("")));
            elementData.setValue(valuesJson.optString(DebugLog.decodeString("")));
            DynamicConfig config = DynamicConfig.fromJson(valuesJson);
            elementData.setConfig(config);
            // If the merged JSON parses to null, the plain config serves as the merged config too.
            DynamicConfig mergedConfig = DynamicConfig.fromJson(mergedJson);
            if (mergedConfig == null) {
                elementData.setMergedConfig(config);
            } else {
                elementData.setMergedConfig(mergedConfig);
            }
            // normalizeLink ignores null, so the null mergedConfig case is safe here.
            normalizeLink(config);
            normalizeLink(mergedConfig);
            // For one element type, applyAdType rewrites the type, data and fallback URL from an
            // integer field of the ad data.
            if (TextUtils.equals(str, DebugLog.decodeString(""))) {
                if (this.dataJson != null) {
                    applyAdType(elementData, this.dataJson.optInt(DebugLog.decodeString("")));
                }
            }
            String dataKey = elementData.getData();
            DynamicConfig activeConfig = elementData.getConfig();
            if (replacements.containsKey(dataKey) && !activeConfig.getAutoPlay()) {
                activeConfig.setFallbackUrl(replacements.get(dataKey));
            }
            String text;
            // With autoPlay on, the value is used verbatim. Otherwise it is treated as a list of
            // alternative keys and resolved against the data.
            if (activeConfig.getAutoPlay()) {
                text = elementData.getValue();
            } else {
                text = resolveText(elementData.getValue());
            }
            // In alternate mode, certain data keys replace the text with a fixed resolved key. The
            // last check also needs a full-screen config, and a later match overwrites an earlier
            // one.
            if (AdExpressContext.isAlternateMode()) {
                if (TextUtils.equals(dataKey, DebugLog.decodeString(""))
                        || TextUtils.equals(dataKey, DebugLog.decodeString(""))) {
                    text = resolveText(DebugLog.decodeString(""));
                }
                if (TextUtils.equals(dataKey, DebugLog.decodeString(""))
                        || TextUtils.equals(dataKey, DebugLog.decodeString(""))
                        || TextUtils.equals(dataKey, DebugLog.decodeString(""))) {
                    text = resolveText(DebugLog.decodeString(""));
                }
                if (DebugLog.decodeString("").equals(dataKey) && config.getFullScreen()) {
                    text = resolveText(DebugLog.decodeString(""));
                }
            }
            // For two element types, when the data text is non-empty, the element data becomes the
            // text, a separator and that data text; otherwise it is the text alone.
            if (!TextUtils.isEmpty(getDataText()) && (TextUtils.equals(DebugLog.decodeString(""), str)
                    || TextUtils.equals(DebugLog.decodeString(""), str))) {
                elementData.setData(FNpy_2.ufoLg(text).append(DebugLog.decodeString("")).append(getDataText()).toString());
            } else {
                elementData.setData(text);
            }
            layoutNode.setSource(elementData);
        }
        return layoutNode;
    }

    /**
     * Ad types 5, 15, 50 and 154 take one template; all others take another. Both paths store the
     * template's configured value as the fallback URL on the config and the merged config and as
     * the element data.
     */
    private void applyAdType(ElementData elementData, int adType) {
        String adTypeConfig;
        if (adType == 5 || adType == 15 || adType == 50 || adType == 154) {
            elementData.setType(DebugLog.decodeString(""));
            adTypeConfig = TemplateConfig.getConfigValue(DebugLog.decodeString(""));
            elementData.getConfig().setFallbackUrl(adTypeConfig);
            elementData.getMergedConfig().setFallbackUrl(adTypeConfig);
            elementData.setData(adTypeConfig);
            elementData.getConfig().applyEventConfig();
        } else {
            elementData.setType(DebugLog.decodeString(""));
            adTypeConfig = TemplateConfig.getConfigValue(DebugLog.decodeString(""));
            elementData.getConfig().setFallbackUrl(adTypeConfig);
            elementData.getMergedConfig().setFallbackUrl(adTypeConfig);
            elementData.setData(adTypeConfig);
            if (adTypeConfig != null) {
                // Requiring lastIndex > 0 skips values whose separator is missing or only at
                // position 0. For a 10-character value whose last separator is at index 6,
                // firstPart is characters 0 to 5, and two suffixed keys built from it are resolved
                // into a JSON value.
                final int lastIndex = adTypeConfig.lastIndexOf(DebugLog.decodeString(""));
                if (lastIndex > 0) {
                    String firstPart = adTypeConfig.substring(0, lastIndex);
                    JSONObject jsonFallback = new JSONObject();
                    try {
                        jsonFallback.put(DebugLog.decodeString(""), resolveText(firstPart + DebugLog.decodeString("")));
                        jsonFallback.put(DebugLog.decodeString(""), resolveText(firstPart + DebugLog.decodeString("")));
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    elementData.setValue(jsonFallback.toString());
                }
            }
            elementData.getConfig().applyExitEvent();
        }
    }

    /**
     * The key is split with String.split, so the separator is read as a regex. The first
     * alternative found in the data with a non-empty string form is returned, and "" is returned
     * when none qualifies or the key is empty.
     */
    private String resolveText(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        for (String s : key.split(DebugLog.decodeString(""))) {
            if (dataSource.contains(s)) {
                String k = String.valueOf(dataSource.get(s));
                if (!TextUtils.isEmpty(k)) {
                    return k;
                }
            }
        }
        return "";
    }

    private void normalizeLink(DynamicConfig model) {
        if (model == null) {
            return;
        }
        String rawText = model.getTextColor();
        if (TextUtils.isEmpty(rawText)) {
            return;
        }
        // Only the first placeholder is handled. The key lies between the character after start
        // and end, and the text resumes two characters after end; for example, start 2 and end 7
        // resolve characters 3 to 6 and keep characters 0 to 1 and from 9 on. An unresolvable key
        // leaves the color unchanged.
        int start = rawText.indexOf(DebugLog.decodeString(""));
        int end = rawText.indexOf(DebugLog.decodeString(""));
        if (start >= 0 && end >= 0 && end >= start) {
            String key = resolveText(rawText.substring(start + 1, end));
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // replace the placeholder with its resolved value
            model.setTextColor(rawText.substring(0, start) + key + rawText.substring(end + 2));
        }
    }

    /**
     * A null JSON leaves width and height at 0 and autoSize false. A present JSON that lacks a
     * size key gets NaN from optDouble.
     */
    public static class ViewSize {
        public boolean autoSize;
        public float height;
        public float width;

        public static ViewSize fromJson(JSONObject json) {
            ViewSize viewSize = new ViewSize();
            if (json != null) {
                viewSize.width = (float) json.optDouble(DebugLog.decodeString(""));
                viewSize.height = (float) json.optDouble(DebugLog.decodeString(""));
                viewSize.autoSize = json.optBoolean(DebugLog.decodeString(""));
            }
            return viewSize;
        }
    }
}
