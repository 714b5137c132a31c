/*
 * Reports one exposure event for an ad on a background task. aD() is called synchronously on the
 * caller's thread. The queued task then calls c_2.b(adModel) when aC() holds, builds an extra JSON
 * object from the snapshot and log type, and passes it with the ad's source string to the report
 * call.
 */
package com.bytedance.sdk.openadsdk.adutil.exposure;

import strings.StringDecoder2;

import com.bytedance.sdk.component.executor2.g;
import com.bytedance.sdk.openadsdk.report.c_2;
import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.device.w;
import com.bytedance.sdk.openadsdk.device.y;

import org.json.JSONObject;

/**
 * 曝光日志上报工具类，负责异步拼装并发送曝光埋点
 */
public class ExposureLogger {

    /**
     * 发送曝光埋点
     *
     * @param adModel  广告模型
     * @param snapshot 视图快照
     * @param logType  日志类型
     */
    public static void sendExposureLog(final n adModel, final ExposureSnapshot snapshot, final int logType) {
        adModel.aD();
        w.b(new g(StringDecoder2.decodeString("")) {
            @Override
            public void run() {
                // Checked inside the task, so it reflects the ad's state when the task runs, not
                // when it was queued.
                if (adModel.aC()) {
                    c_2.b(adModel);
                }
                String source = y.a(adModel);
                JSONObject extra = new JSONObject();
                if (snapshot != null) {
                    // A failure while building the extra object is swallowed, so the event is
                    // still sent with whatever fields were added before it.
                    try {
                        extra.put(StringDecoder2.decodeString(""), ExposureSnapshot.toJson(snapshot));
                        // -1 means no log type, so the key is omitted.
                        if (logType != -1) {
                            extra.put(StringDecoder2.decodeString(""), logType);
                        }
                    } catch (Throwable ignored) {
                    }
                }
                c_2.b(m.a(), adModel, source, StringDecoder2.decodeString(""), extra);
            }
        });
    }
}
