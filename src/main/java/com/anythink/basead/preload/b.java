package com.anythink.basead.preload;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.basead.mraid.MraidWebView;
import com.anythink.core.common.cache.j;
import com.anythink.core.common.config.n;
import com.anythink.core.common.bidding.i;
import com.anythink.core.common.bidding.k;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class b {

    // Highest load progress recorded for each URL, or -1 after an error.
    // The value 0 marks a started download, -1 signifies error.
    private static Map<String, Integer> d_3 = new HashMap<>();

    // Thread-safe cache of pre-loaded WebView instances, keyed by a(j, i).
    private static ConcurrentHashMap<String, MraidWebView> e = new ConcurrentHashMap<>(3);

    // Constant used to indicate an error state in the status map.
    public static final int b = -1;

    // Constant used to indicate a started load in the status map.
    public static final int a = 0;

    // Progress value representing a complete download.
    public static final int c = 100;


    /**
     * Removes and returns the cached {@link MraidWebView} for the given
     * key. The web view is removed from the cache and the caller becomes
     * responsible for its lifecycle.
     *
     * @param key logical view key
     * @return the cached {@link MraidWebView}, or {@code null} if none exists
     */
    public static MraidWebView b(String key) {
        return e.remove(key);
    }


    public static boolean a(String url) {
        Integer value = d_3.get(url);
        return value != null && value == a;
    }

    /**
     * Determines whether the file named after the URL's
     * {@code com.anythink.core.common.k.f.a} value exists in the resource directory.
     */
    public static boolean c(String url) {
        String hash = com.anythink.core.common.k.f.a(url);
        com.anythink.core.common.res.d resourceCache = com.anythink.core.common.res.d.a(n.a().f());
        if (TextUtils.isEmpty(hash)) {
            return false;
        }
        String cachePath = resourceCache.a(1) + File.separator + hash + DebugLog.decodeString("");
        File cacheFile = new File(cachePath);
        return cacheFile.exists();
    }

    /**
     * Determines whether the recorded progress for the given URL reaches
     * {@code minProgress}.
     */
    public static boolean b(String url, int minProgress) {
        Integer status = d_3.get(url);
        if (status != null && status >= minProgress) {
            return true;
        }
        // Fall back to the progress stored by j.
        int progress = j.a().b(url);
        return progress >= minProgress;
    }

    /**
     * Updates the progress tracking value for the given resource URL if it is higher,
     * or records the error value {@link #b}.
     */
    public static void a(String url, int status) {
        Integer value = d_3.get(url);
        if (value == null || value < status || status == b) {
           d_3.put(url, status);
        }
    }

    /**
     * Associates a {@link MraidWebView} with the supplied key in the WebView
     * cache.
     */
    public static void a(String key, MraidWebView webView) {
        e.put(key, webView);
    }

    /**
     * Builds a cache key for storing/retrieving a WebView.
     *
     * @param adSource ad unit data; its {@code d} field starts the key. Never {@code null}.
     * @param adInfoModel ad instance; its {@code q()} value ends the key. Never {@code null}.
     * @return the key used in {@link #e}
     */
    public static String a(com.anythink.core.common.e.j adSource, i adInfoModel) {
        String adQuery = adSource.d + DebugLog.decodeString("") + adInfoModel.q();
        return adQuery;
    }


    /**
     * Checks whether a creative is ready for display: with load mode 1 a pre-loaded
     * WebView must be cached, otherwise the media must be loaded.
     *
     * @param adInfoModel information about the ad instance
     * @param adSource ad unit data providing the format and setting
     * @return whether the creative is ready
     */
    public static boolean a(i adInfoModel, com.anythink.core.common.e.j adSource) {
        if (adInfoModel == null) {
            return false;
        }

        // For the creatives with load mode 1, a MraidWebView needs to be loaded.
        if (adInfoModel.h() == 1) {
            return e.containsKey(a(adSource, adInfoModel));
        } else {
            k setting = adSource.m;
            return a(adInfoModel, adSource.j, setting);
        }
    }

    public static boolean a(i adInfoModel, int adFormat, k setting) {
        if (TextUtils.equals(String.valueOf(adFormat), DebugLog.decodeString(""))) {
            if (!TextUtils.isEmpty(adInfoModel.y())) {
                return b(adInfoModel.y(), setting.S());
            } else {
                return false;
            }
        } else if (TextUtils.equals(String.valueOf(adFormat), DebugLog.decodeString(""))) {
            if (!TextUtils.isEmpty(adInfoModel.y())) {
                return b(adInfoModel.y(), setting.S());
            }
        }
        return true;
    }
}
