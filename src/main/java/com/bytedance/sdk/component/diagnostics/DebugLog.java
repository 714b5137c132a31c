/*
 * Offers static logging entry points that share one default tag, a flag reporting whether debug
 * output is on, and a string transform that XORs each character with its position. The transform
 * runs through a small state machine whose fixed starting values always lead to the same single
 * branch.
 */
package com.bytedance.sdk.component.diagnostics;

import strings.StringDecoder;

/**
 * 统一的调试日志工具类
 * 提供统一的日志接口和 TAG 管理
 */
public class DebugLog {
    private static boolean sEnabled;
    private static int sLogLevel = 4;

    /**
     * Log debug message using default TAG
     */
    public static void log(String message) {
        // Every one-argument call goes through the two-argument form with the same tag from
        // StringDecoder, so tag handling stays in one place.
        log(StringDecoder.decodeString(""), message);
    }

    /**
     * Log debug message with specified TAG
     */
    public static void log(String tag, String message) {
    }

    /**
     * Check if debug logging is enabled
     */
    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void debug(String tag, String message) {
    }

    /**
     * Applies the XOR-by-index transform. Because (c ^ i) ^ i equals c, passing the result back in
     * restores the input. A null argument throws NullPointerException from toCharArray.
     */
    public static String decodeXor(String encoded) {
        outer:
        while (true) {
            // Trace: state 73 with next 96 leaves the dispatch block. The tail then sets state 74
            // and next 55, and the second pass reaches the XOR branch and returns, so no other
            // case is ever taken.
            int state = 73;
            int next = 96;
            while (true) {
                dispatch:
                {
                    switch (state) {
                        case 72:
                            break dispatch;
                        case 73:
                            switch (next) {
                                case 94:
                                    continue outer;
                                case 95:
                                case 96:
                                    break dispatch;
                                default:
                                    break;
                            }
                            break;
                        case 74:
                            break;
                        default:
                            state = 72;
                            continue;
                    }
                    switch (next) {
                        case 55: {
                            // XOR each character with its index
                            char[] chars = encoded.toCharArray();
                            for (int i = 0; i < chars.length; i++) {
                                // Compound assignment narrows back to char. For "ab", index 0
                                // keeps 'a' and index 1 turns 'b' (0x62) into 'c' (0x63).
                                chars[i] ^= i;
                            }
                            return new String(chars);
                        }
                        case 56:
                        case 57:
                            break;
                        default:
                            continue outer;
                    }
                }
                state = 74;
                next = 55;
            }
        }
    }
}
