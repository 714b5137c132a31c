/*
 * Keeps at most one prepared ad loader per ad slot id: it is created on a preload request from the
 * page, run on show, and dropped on cancel or clear. Each request carries the ad JSON in a nested
 * object that buildModel parses into an AdModel. buildModel reuses the model given at creation
 * when the ids match or the new one has no id. The loaders map is the shared state: preload fills
 * it only for ids not yet present, show executes the stored loader, and cancel removes it and
 * reports the removal through the callback.
 */
package com.bytedance.sdk.openadsdk.preload;

import adclick.AdClickExtra;

import decoder.StringDecoder2;

import loader.AdLoaderFactory;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.video.host.VideoAdHost;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预加载管理器
 */
public class PreloadManager implements PreloadListener {

    /**
     * Keyed by ad slot id; HashMap allows a null key, so models whose slot id is null share one
     * entry.
     */
    private final Map<String, AdClickExtra> loaders = new HashMap<>();
    private final PreloadCallback callback;
    /**
     * Model supplied at creation; when it is null, buildModel always returns the freshly parsed
     * one.
     */
    private final AdModel adModel;

    private PreloadManager(PreloadCallback callback, AdModel adModel) {
        this.callback = callback;
        this.adModel = adModel;
    }

    public static PreloadManager create(PreloadCallback callback, AdModel adModel) {
        return new PreloadManager(callback, adModel);
    }

    /**
     * Example: if the existing model's id is A, ad JSON whose id is A or missing returns the
     * existing model and discards the parsed one, along with any webUrl set on it; id B returns
     * the new model.
     */
    private AdModel buildModel(JSONObject ad, String webUrl) {
        if (ad == null) {
            return null;
        }
        AdModel model = new AdModel();
        model.parse(ad);
        if (!TextUtils.isEmpty(webUrl)) {
            model.setWebUrl(webUrl);
        }

        if (adModel == null) {
            return model;
        }

        String adId = null;
        if (model.getAdSlot() != null) {
            adId = model.getAdSlot().getId();
        }
        // 新解析的数据没有ID时，沿用已有的model对象
        if (TextUtils.isEmpty(adId)) {
            return adModel;
        }
        // ID相同时，沿用已有的model对象
        if (adModel.getAdSlot() != null && adId.equals(adModel.getAdSlot().getId())) {
            return adModel;
        }
        // ID不同，使用新解析的model对象
        return model;
    }

    @Override
    public void preload(Context context, JSONObject param, String webUrl, int timeOut, boolean click) {
        if (context == null || null == param) {
            return;
        }
        // Only the nested ad object is used; a param without it is ignored silently.
        JSONObject jsonObj = param.optJSONObject(StringDecoder2.decode(""));
        if (jsonObj != null) {
            AdModel model = buildModel(jsonObj, webUrl);
            preloadAd(context, model, jsonObj, timeOut, click);
        }
    }

    private void preloadAd(Context context, AdModel model, JSONObject adJson, int timeOut, boolean click) {
        if (context == null || model == null || model.getAdSlot() == null || adJson == null || callback == null) {
            return;
        }
        // An existing loader for the same id makes repeated preloads no-ops until cancel or clear
        // removes it.
        AdClickExtra loader = loaders.get(model.getAdSlot().getId());
        if (loader != null) {
            return;
        }
        // The loader form is derived from the timeout value; an empty result stops the preload
        // without storing anything.
        String form = DeviceUtils.getPlatformName(timeOut);
        if (TextUtils.isEmpty(form)) {
            return;
        }

        loader = createLoader(context, model, adJson, form, click);
        loaders.put(model.getAdSlot().getId(), loader);
    }

    @Override
    public void show(Context context, JSONObject param, String webUrl) {
        if (context == null || null == param) {
            return;
        }
        JSONObject jsonObj = param.optJSONObject(StringDecoder2.decode(""));
        if (jsonObj != null) {
            // No web URL goes into the model here; webUrl is only used when the model has no slot.
            AdModel model = buildModel(jsonObj, null);
            showAd(context, model, webUrl);
        }
    }

    private void showAd(Context context, AdModel model, String webUrl) {
        if (context == null || model == null) {
            return;
        }
        // 没有ID时，直接用传入的参数创建并执行
        if (model.getAdSlot() == null) {
            // This loader is built with the web URL and executed at once, and it is never stored
            // in the map.
            AdLoaderFactory.createLoader(context, model, webUrl).execute();
        } else {
            AdClickExtra loader = loaders.get(model.getAdSlot().getId());
            // Without a prior preload for this id nothing is executed. A found loader stays in the
            // map, so a later show runs it again.
            if (loader != null) {
                loader.execute();
            }
        }

        // Reached whether or not any loader ran, as long as a model was built.
        if (context instanceof VideoAdHost) {
            ((VideoAdHost) context).onAdShow();
        }
    }

    @Override
    public void cancel(JSONObject json) {
        if (json == null) {
            return;
        }

        JSONObject jsonObj = json.optJSONObject(StringDecoder2.decode(""));
        if (jsonObj != null) {
            AdModel model = buildModel(jsonObj, null);
            // Removal is by slot id, so cancel only has an effect after a successful preload for
            // the same id.
            notifyRemoved(model, jsonObj);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onConfigUpdate(JSONObject configUpdate) {
    }

    @Override
    public void clear() {
        // Drops every stored loader without notifying the callback, unlike cancel.
        loaders.clear();
    }

    private void notifyRemoved(AdModel model, JSONObject adJson) {
        if (callback == null || model == null || model.getAdSlot() == null) {
            return;
        }
        String adId = model.getAdSlot().getId();
        // The event fires only when an entry was actually removed; an unknown id is ignored.
        if (loaders.containsKey(adId)) {
            loaders.remove(adId);
            // 移除后通知回调
            try {
                JSONObject jsonEndObject = new JSONObject();
                // The event object holds two fixed decoded entries plus the original ad JSON.
                jsonEndObject.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                jsonEndObject.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                jsonEndObject.put(StringDecoder2.decode(""), adJson);
                callback.onEvent(StringDecoder2.decode(""), jsonEndObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private AdClickExtra createLoader(Context context, AdModel model, JSONObject adJson, String form, boolean click) {
        // Delegates to AdLoaderFactory with the form chosen in preloadAd.
        return AdLoaderFactory.createLoader(context, model, form);
    }
}
