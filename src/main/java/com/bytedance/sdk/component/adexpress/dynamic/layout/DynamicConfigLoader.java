/*
 * Loads a JSON object from an asset file once and keeps it in a static field that every caller
 * shares. getInstance builds the single loader lazily with double-checked locking. getConfig and
 * loadConfig both return the cached object when it is present. Otherwise they read the asset
 * through the Context held by the SDK config, join its lines and parse them. If no Context is
 * available or the joined text does not parse, the result is null and the next call tries again.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import decoder.StringDecoder2;

import android.content.Context;
import android.content.res.AssetManager;

import com.bytedance.sdk.component.adexpress.base.config.AdSdkConfig;
import com.bytedance.sdk.component.adexpress.base.config.AdSdkContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态模板配置加载器。
 */
public class DynamicConfigLoader {
    /**
     * Static and volatile, so an object parsed by one thread is seen by the others; it is assigned
     * only after a successful parse.
     */
    private static volatile JSONObject cachedConfig;
    private static volatile DynamicConfigLoader instance;

    public static DynamicConfigLoader getInstance() {
        if (instance == null) {
            synchronized (DynamicConfigLoader.class) {
                // The second null check inside the lock keeps two racing threads from both
                // constructing a loader.
                if (instance == null) {
                    instance = new DynamicConfigLoader();
                }
            }
        }
        return instance;
    }

    public JSONObject getConfig() {
        // This check is not under a lock, so concurrent first calls may each read and parse the
        // asset; the last assignment is kept.
        if (cachedConfig == null) {
            cachedConfig = loadConfig();
        }
        return cachedConfig;
    }

    /**
     * 从 assets 读取 JSON 配置并缓存。
     */
    public JSONObject loadConfig() {
        if (cachedConfig != null) {
            return cachedConfig;
        }
        AdSdkConfig config = AdSdkContext.getInstance().getConfig();
        Context context = config != null ? config.getContext() : null;
        if (context == null) {
            return null;
        }
        AssetManager asset = context.getAssets();
        StringBuilder sb = new StringBuilder();
        BufferedReader buf = null;
        try {
            // Lines are appended without separators, so the newlines in the asset are dropped
            // before parsing.
            buf = new BufferedReader(new InputStreamReader(asset.open(StringDecoder2.decodeString(""))));
            String line;
            while ((line = buf.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            // A failure while opening or reading is only logged; whatever text was appended before
            // it is still parsed below.
            e.printStackTrace();
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // An empty buffer raises JSONException, which leaves cachedConfig null.
            cachedConfig = new JSONObject(sb.toString());
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return cachedConfig;
    }

    private DynamicConfigLoader() {
    }
}
