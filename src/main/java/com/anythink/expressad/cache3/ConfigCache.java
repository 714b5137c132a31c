/*
 * Keeps one process-wide text value, taken first from memory, then from a file in the cache
 * directory, then from a remote request. getCachedValue fills the in-memory field from the file on
 * first use. If the file gives nothing, it reads the global setting's config URL, starts an
 * asynchronous request and returns the default value meanwhile. A successful response replaces the
 * in-memory value and is written to disk by WriteCacheTask on a new thread, so later process
 * starts can read it from the file. The URL preference key and log tag are exposed through static
 * getters.
 */
package com.anythink.expressad.cache3;

import strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.cache2.constants2.SettingCallback;
import com.anythink.expressad.cache2.constants2.SettingRequest;
import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.storage.prefs.PrefsStore;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.FileCacheManager;

import java.io.File;

public class ConfigCache {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ConfigCache instance;
    private static final String FILE_NAME = StringDecoder2.decodeString("");
    private static final String DEFAULT_VALUE = StringDecoder2.decodeString("");
    private static String TAG = StringDecoder2.decodeString("");
    private static String URL_KEY = StringDecoder2.decodeString("");
    /**
     * Stays null until a file read or a response fills it; an empty value counts as absent, so
     * each call tries the file again.
     */
    private String cachedValue;


    // Reads the value stored in the cache directory, or "" if it is missing or unreadable.
    private static String readCache() {
        String result;
        try {
            String path =
                    ResourceManager.getPath(CacheConfig.CACHE_DIR);
            String fileName =
                    FILE_NAME;
            File file =
                    new File(path, fileName);
            if (file.exists() && file.canRead()) {
                result = FileCacheManager.readText(file);
            } else {
                // A missing file and an unreadable one give the same empty result, which
                // getCachedValue treats as a cache miss.
                result = "";
            }
        } catch (Exception e2) {
            result = "";
            DebugLogger.logInfo(TAG,
                    e2.getMessage());
        }
        return result;
    }

    public final String getCachedValue() {
        try {
            // Only an empty field leads to disk or network work; once set, the field is returned
            // directly and never refreshed here.
            if (TextUtils.isEmpty(this.cachedValue)) {
                this.cachedValue


                        = readCache();


                // The file was empty too, so the value can only come from the remote config URL,
                // if one is known.
                if (TextUtils.isEmpty(this.cachedValue)) {
                    // SettingCache is initialised before its setting is read.
                    SettingCache.init();
                    SdkContext.getInstance().getAppId();
                    AdCache globalSetting =
                            SettingCache.getSetting();

                    if (globalSetting != null &&
                            !TextUtils.isEmpty(globalSetting.getConfigUrl())) {
                        Context context = SdkContext.getInstance().getContext();
                        final String imgSource =
                                globalSetting.getConfigUrl();

                        requestSetting(context, imgSource);
                    }

                    // The default is returned at once because the request only delivers its result
                    // later, through the callback; this call never sees that result.
                    return DEFAULT_VALUE;
                }

            }
            return this.cachedValue;
        } catch (Exception e) {
            // Any exception along the way also yields the default rather than propagating.
            return DEFAULT_VALUE;
        }
    }

    // Fetches the value from the given source unless that source was already recorded.
    private void requestSetting(Context context, final String imgSource) {
        if (context == null) {
            return;
        }
        // A stored URL equal to the requested source stops the request; an empty stored value
        // always lets it through.
        String str = PrefsStore.getInstance().getString(URL_KEY);
        if (!TextUtils.isEmpty(str) && str.equals(imgSource)) {
            return;
        }
        try {
            new SettingRequest(context).request(imgSource, null, new SettingCallback() {
                @Override
                public final void onSuccess(String responseString) {
                    try {
                        if (!TextUtils.isEmpty(responseString)) {

                            // The response becomes the in-memory value whether or not it is
                            // written to disk below.
                            ConfigCache.this.cachedValue =
                                    responseString;

                            String str2 = PrefsStore.getInstance().getString(URL_KEY);
                            // The response is persisted only when the stored URL is empty or
                            // differs from this source.
                            if (TextUtils.isEmpty(str2) ||
                                    !str2.equals(imgSource)) {
                                writeCache(responseString);
                            }
                        }
                    } catch (Exception e) {
                        DebugLogger.logInfo(TAG,
                                e.getMessage());
                    }
                }

                @Override
                public final void onFailed(String message) {
                    // Log the error for debugging purposes
                    DebugLogger.logError(TAG, message);
                }
            });
        } catch (Exception e) {
            DebugLogger.logError(TAG,
                    e.getMessage());
        }
    }

    private void writeCache(String content) {
        // Each call starts its own thread, so the file write never blocks the callback.
        new Thread(new WriteCacheTask(this, content)).start();
    }

    private ConfigCache() {
    }

    /**
     * Lazily creates the single instance; the outer check skips locking once it exists, and the
     * inner one stops two racing threads from both creating it.
     */
    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache();
                }
            }
        }
        return instance;
    }

    public static String getUrlKey() {
        return URL_KEY;
    }

    public static String getTag() {
        return TAG;
    }
}
