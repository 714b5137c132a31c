/*
 * Builds one string by concatenating twelve decoded segments in a fixed order. The result depends
 * only on what StringDecoder2 returns for each segment, and the class holds no state.
 */
package com.bytedance.sdk.openadsdk.adutil;

import strings.StringDecoder2;

/**
 * 拼接分段存放的字符串值
 */
public class SplitValueProvider {

    /**
     * 按顺序拼接各分段
     *
     * @return 拼接后的字符串
     */
    public static String getValue() {
        // Segments are joined left to right, so reordering these calls changes the returned value.
        return StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("");
    }
}
