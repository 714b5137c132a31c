/*
 * Shared static values: two level numbers, a cache expiry time and a default string.
 */
package com.anythink.expressad.constants;

import app.sync2.DebugLog;

public final class Constants {

    public static int LEVEL_ONE = 1;
    public static int LEVEL_TWO = 2;


    /**
     * 6 × 60 × 60 × 1000 = 21,600,000 ms.
     */
    public static int CACHE_EXPIRE_MS = 6 * 60 * 60 * 1000;     //缓存过期－6小时

    public static String DEFAULT_VALUE = DebugLog.decodeString("");
}
