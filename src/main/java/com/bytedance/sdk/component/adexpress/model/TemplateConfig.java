/*
 * Holds a template configuration (id, name, version, a list of Asset entries and optional Extras)
 * and converts it to and from JSON. fromJson builds an instance from a JSONObject and returns it
 * only when isValid() holds. toJson refuses invalid instances and otherwise writes the same fields
 * back out. Asset entries carry a file name, URL and size. Extras holds a title, a link and a list
 * of key/value pairs; fromJson always fills that list with exactly three pairs read from fixed
 * keys, while toJson writes whatever pairs the list contains. isValid() is the single gate both
 * conversions rely on.
 */
package com.bytedance.sdk.component.adexpress.model;

import decoder.StringDecoder2;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模板配置实体类
 */
public class TemplateConfig {
    private String id;

    private String name;

    private String version;

    /**
     * 模板资源文件列表
     */
    private List<Asset> resources;

    private Extras extras;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public Extras getExtras() {
        return extras;
    }

    /**
     * 获取模板的资源文件列表信息
     *
     * @return 模板资源文件列表
     */
    public List<Asset> getResources() {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        return resources;
    }

    /**
     * 将当前实例转换为json字符串
     *
     * @return json字符串
     */
    public String toJson() {
        String json = null;
        // Returning null here rather than partial JSON lets callers treat an empty result as
        // "nothing to save".
        if (!isValid()) {
            return null;
        }
        try {
            JSONObject configJson = new JSONObject();
            configJson.putOpt(StringDecoder2.decodeString(""), getId());
            configJson.putOpt(StringDecoder2.decodeString(""), getName());
            configJson.putOpt(StringDecoder2.decodeString(""), getVersion());
            JSONArray assetJsonArray = new JSONArray();
            // getResources never returns null, so this branch always runs and an empty list yields
            // an empty array.
            if (getResources() != null) {
                for (Asset asset : getResources()) {
                    JSONObject assetJson = new JSONObject();
                    assetJson.putOpt(StringDecoder2.decodeString(""), asset.getFileName());
                    assetJson.putOpt(StringDecoder2.decodeString(""), asset.getUrl());
                    assetJson.putOpt(StringDecoder2.decodeString(""), asset.getSize());
                    assetJsonArray.put(assetJson);
                }
            }
            // The assets array is always written, even when empty, so fromJson reads back an empty
            // list.
            configJson.putOpt(StringDecoder2.decodeString(""), assetJsonArray);
            Extras extrasEntity = getExtras();
            // With no Extras the key is left out entirely, and fromJson then skips building
            // Extras.
            if (extrasEntity != null) {
                JSONObject extrasJson = new JSONObject();
                extrasJson.put(StringDecoder2.decodeString(""), extrasEntity.getTitle());
                // The link is read from the field directly because Extras has no getter for it.
                extrasJson.put(StringDecoder2.decodeString(""), extrasEntity.link);
                JSONObject paramsJson = new JSONObject();
                List<Pair<String, String>> paramsList = extrasEntity.getParams();
                if (paramsList != null) {
                    for (Pair<String, String> param : paramsList) {
                        // Each pair becomes one key of the params object; a later pair with the
                        // same key overwrites an earlier one.
                        paramsJson.put(param.first, param.second);
                    }
                }
                extrasJson.put(StringDecoder2.decodeString(""), paramsJson);
                configJson.putOpt(StringDecoder2.decodeString(""), extrasJson);
            }
            json = configJson.toString();
        } catch (Throwable e) {
        }
        return json;

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public void setResources(List<Asset> resources) {
        this.resources = resources;
        if (this.resources == null) {
            this.resources = new ArrayList<>();
        }
    }

    /**
     * 从json字符串构建实例对象
     *
     * @param jsonString json字符串
     * @return 实例对象
     */
    public static TemplateConfig fromJsonString(String jsonString) {
        // A null input and any parse error both yield null, and fromJson adds its own validity
        // check.
        if (jsonString == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return TemplateConfig.fromJson(jsonObject);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 从jsonobject对象构建实例对象
     *
     * @param jsonObject jsonobject对象
     * @return 实例对象，配置无效时为null
     */
    public static TemplateConfig fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        TemplateConfig config = new TemplateConfig();
        // optString gives a default string instead of null for a missing key, so missing fields
        // fail isValid() rather than throwing.
        config.setId(jsonObject.optString(StringDecoder2.decodeString("")));
        config.setName(jsonObject.optString(StringDecoder2.decodeString("")));
        config.setVersion(jsonObject.optString(StringDecoder2.decodeString("")));
        JSONArray assetJsonArray = jsonObject.optJSONArray(StringDecoder2.decodeString(""));
        List<Asset> assets = new ArrayList<>();
        if (assetJsonArray != null && assetJsonArray.length() > 0) {
            for (int i = 0; i < assetJsonArray.length(); i++) {
                JSONObject assetJsonObject = assetJsonArray.optJSONObject(i);
                Asset asset = new Asset();
                asset.setFileName(assetJsonObject.optString(StringDecoder2.decodeString("")));
                asset.setUrl(assetJsonObject.optString(StringDecoder2.decodeString("")));
                // optInt yields 0 when the size is missing or not numeric.
                asset.setSize(assetJsonObject.optInt(StringDecoder2.decodeString("")));
                assets.add(asset);
            }
        }
        config.setResources(assets);
        // Extras is built only when the key is present and its value is a JSON object; otherwise
        // getExtras() stays null.
        if (jsonObject.has(StringDecoder2.decodeString(""))) {
            JSONObject extrasObject = jsonObject.optJSONObject(StringDecoder2.decodeString(""));
            if (extrasObject != null) {
                Extras extras = new Extras();
                extras.setTitle(extrasObject.optString(StringDecoder2.decodeString("")));
                extras.setLink(extrasObject.optString(StringDecoder2.decodeString("")));
                JSONObject paramsObject = extrasObject.optJSONObject(StringDecoder2.decodeString(""));
                if (paramsObject != null) {
                    List<Pair<String, String>> params = new ArrayList<>();
                    // Only three fixed entries are read from the params object, each stored as a
                    // fixed key paired with its value, so the list always holds exactly three
                    // pairs whatever else the object contains.
                    Pair<String, String> firstParam = Pair.create(
                            StringDecoder2.decodeString(""),
                            paramsObject.optString(StringDecoder2.decodeString(""))
                    );
                    Pair<String, String> secondParam = Pair.create(
                            StringDecoder2.decodeString(""),
                            paramsObject.optString(StringDecoder2.decodeString(""))
                    );
                    Pair<String, String> thirdParam = Pair.create(
                            StringDecoder2.decodeString(""),
                            paramsObject.optString(StringDecoder2.decodeString(""))
                    );
                    params.add(firstParam);
                    params.add(secondParam);
                    params.add(thirdParam);
                    extras.setParams(params);
                }
                config.setExtras(extras);
            }
        }
        // Validity is checked after the whole object is built, so an invalid config is discarded
        // along with its assets and extras.
        if (config.isValid()) {
            return config;
        } else {
            return null;
        }
    }

    /**
     * 判断模板配置是否有效
     * id、name、version 均非空
     *
     * @return 有效：true，无效：false
     */
    public boolean isValid() {
        // All three fields must be non-empty; a null and an empty string are treated the same.
        return (!TextUtils.isEmpty(getVersion())
                && !TextUtils.isEmpty(getName())
                && !TextUtils.isEmpty(getId()));
    }

    /**
     * 模板配置里资源文件实体类
     */
    public static class Asset {
        /**
         * 资源文件名
         */
        private String fileName;

        private String url;
        private int size;

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Asset) {
                // Assets are equal only by file name, so an asset with a null file name is never
                // equal to another Asset.
                return this.fileName != null && this.fileName.equals(((Asset) o).getFileName());
            }
            // For any object that is not an Asset, the inherited identity comparison decides.
            return super.equals(o);
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getSize(){
            return size;
        }
    }

    /**
     * 模板配置里的扩展数据实体类
     */
    public static class Extras {
        private String title;

        private String link;

        /**
         * 参数列表
         */
        private List<Pair<String, String>> params;

        public String getTitle() {
            return title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Pair<String, String>> getParams() {
            return params;
        }

        public void setParams(List<Pair<String, String>> params) {
            this.params = params;
        }
    }

}
