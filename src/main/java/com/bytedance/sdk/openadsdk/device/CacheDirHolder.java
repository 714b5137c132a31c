/*
 * Lazily builds the app cache directory path with a trailing separator and caches it; the path is
 * rebuilt on each call while the cached string is still empty.
 */
package com.bytedance.sdk.openadsdk.device;

import app.ads.config.AdHttpClient;

import stringutil.Log2;

import android.text.TextUtils;

import java.io.File;

public class CacheDirHolder {

    private static String CacheDir = "";

    public static String getCacheDir() {
        if (TextUtils.isEmpty(CacheDir)) {
            CacheDir = Log2.join(new StringBuilder().append(AdHttpClient.appContext.getCacheDir()), File.separator, "");
        }
        return CacheDir;
    }
}
