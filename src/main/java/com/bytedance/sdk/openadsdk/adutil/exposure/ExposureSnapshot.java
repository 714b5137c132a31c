package com.bytedance.sdk.openadsdk.adutil.exposure;

import strings.StringDecoder2;

import org.json.JSONObject;

/**
 * 视图曝光快照，封装曝光时的视图尺寸信息
 */
public class ExposureSnapshot {
    private final int width;
    private final int height;
    private final float alpha;

    /**
     * 创建快照实例
     *
     * @param width  宽度
     * @param height 高度
     * @param alpha  透明度
     */
    public ExposureSnapshot(int width, int height, float alpha) {
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }

    /**
     * 将快照转换为 JSON
     *
     * @param snapshot 快照实例
     * @return JSON 对象
     * @throws Throwable 转换异常
     */
    public static JSONObject toJson(ExposureSnapshot snapshot) throws Throwable {
        JSONObject json = new JSONObject();
        json.put(StringDecoder2.decodeString(""), snapshot.width);
        json.put(StringDecoder2.decodeString(""), snapshot.height);
        json.put(StringDecoder2.decodeString(""), snapshot.alpha);
        return json;
    }
}
