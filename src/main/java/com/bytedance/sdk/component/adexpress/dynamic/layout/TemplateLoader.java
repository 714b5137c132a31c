/*
 * Turns a RenderRequest into a laid-out LayoutNode tree and passes it to the registered
 * LayoutListener. load handles render mode 1 on the caller's thread and sends every other mode to
 * the default executor pool, so the listener is called on whichever thread did the work.
 * handleResult parses the template, data, size and settings out of the request data, builds the
 * tree with DynamicTreeBuilder and labels it from a JSON string held in the data. Any exception
 * along the way is printed, and the listener is not called.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.adexpress.dynamic.callback.LayoutListener;
import com.bytedance.sdk.component.adexpress.dynamic.config.LayoutNode;
import com.bytedance.sdk.component.adexpress.timeout.RenderRequest;
import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class TemplateLoader implements TemplateCallback {
    private LayoutListener listener;

    /**
     * Static bridge that lets the pool Runnable reach the private handleResult.
     */
    public static void onLoaded(TemplateLoader loader, RenderRequest result) {
        loader.handleResult(result);
    }

    private void handleResult(RenderRequest result) {
        try {
            JSONObject object = result.getData();
            String str = object.optString(DebugLog.decodeString(""));
            JSONObject templateJson = new JSONObject(str);
            JSONObject dataJson = object.optJSONObject(DebugLog.decodeString(""));
            JSONObject sizeJson = object.optJSONObject(DebugLog.decodeString(""));
            // Settings arrive as a JSON string, so a missing or malformed value throws and ends
            // the attempt.
            JSONObject settingsJson = new JSONObject(object.optString(DebugLog.decodeString("")));
            LayoutNode layoutNode = new DynamicTreeBuilder(templateJson, dataJson, sizeJson, settingsJson).build();
            // The label comes from a nested JSON string inside the data. A null tree from build()
            // makes this call throw, so the listener is skipped.
            layoutNode.setLabel(new JSONObject(dataJson.optString(DebugLog.decodeString("")))
                    .optString(DebugLog.decodeString("")));
            listener.onLayoutBuilt(layoutNode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(LayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Mode 1 runs synchronously; any other mode is queued, and load returns before the tree
     * exists.
     */
    @Override
    public void load(final RenderRequest result) {
        if (result.getRenderMode() == 1) {
            Logger2.log(DebugLog.decodeString(""), DebugLog.decodeString(""));
            handleResult(result);
            return;
        }
        ExecutorManager.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                Logger2.log(DebugLog.decodeString(""), DebugLog.decodeString(""));
                TemplateLoader.onLoaded(TemplateLoader.this, result);
            }
        });
    }
}
