/*
 * Builds a small JSON event from an event name and a duration and posts it asynchronously to a URL
 * built by DeviceUtils. sendEvent returns as soon as the request is queued. Responses are ignored,
 * and failures are only logged.
 */
package com.bytedance.sdk.openadsdk.core.stats;

import app.sync2.DebugLog;

import android.content.Context;

import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.PostRequest;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.device.DeviceUtils;
import com.bytedance.sdk.openadsdk.info.DownloadManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * The event is sent once, with no retry and no result for the caller.
     */
    public static void sendEvent(Context context, String eventName, long killDuration) {
        final JSONObject report = buildEventJson(eventName, killDuration);
        PostRequest request = DownloadManager.getInstance().getNetClient()
                .createPostRequest();
        request.setUrl(DeviceUtils.buildUrl(DebugLog.decodeString("")));
        request.setBody(report.toString());
        // enqueue does not block; the callbacks run later, when the request finishes.
        request.enqueue(new DownloadListener2() {
            @Override
            public void onResponse(BaseRequest cacheBuilder,
                    CacheResponse response) {
            }

            @Override
            public void onFailure(BaseRequest cacheBuilder,
                    IOException e) {
                // Only the exception message is logged; the event is lost.
                Logger2.debug(DebugLog.decodeString(""), e.getMessage());
            }
        });
    }

    /**
     * Builds four entries: two fixed values, the message and the time. A JSONException is
     * swallowed, so the keys put before the failure remain and the partly filled object is still
     * sent.
     */
    private static JSONObject buildEventJson(String message, long time) {

        JSONObject data = new JSONObject();
        try {
            data.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            data.put(DebugLog.decodeString(""), message);
            data.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            data.put(DebugLog.decodeString(""), time);
        } catch (JSONException e) {
        }
        return data;
    }

}
