/*
 * Gives a lazily created singleton that returns a cached text resource, looked up first in memory
 * and then in a file under the resource directory. When both are empty, it takes a resource URL
 * from the global setting and starts a download whose callback fills the memory value and rewrites
 * the file. Until then it returns a fixed fallback string, which is also returned when reading
 * throws.
 */
package com.anythink.expressad.cache3;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.cache2.request.ResourceRequest;
import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.storage.prefs.PrefsStore;
import com.anythink.expressad.foundation.util.FileCacheManager;
import com.anythink.expressad.foundation.util.SettingsManager;

import java.io.File;

import strings.Constants;

public class ResourceCache {
    private static volatile ResourceCache instance;
    private String cachedValue;
    private static final String logTag = Constants.decode("");
    /**
     * Computed once at class load by removing every match of two patterns; replaceAll treats them
     * as regular expressions.
     */
    private static final String fallbackValue = Constants.decode("").replaceAll(
            Constants.decode(""), "").replaceAll(Constants.decode(""), "");

    private ResourceCache() {
    }

    // Accessor used by DownloadCallback to store the downloaded value.
    public static String setCachedValue(ResourceCache resourceCache, String value) {
        resourceCache.cachedValue = value;
        return value;
    }

    // Accessor used by DownloadCallback to persist the downloaded value.
    public static void startSaveThread(ResourceCache resourceCache, String data) {
        new Thread(new SaveTask(resourceCache, data)).start();
    }

    public String getCachedValue() {
        try {
            // The file is read only while nothing is in memory, so later calls return the field
            // without touching disk.
            if (TextUtils.isEmpty(this.cachedValue)) {
                this.cachedValue = readCacheFile();
            }

            if (TextUtils.isEmpty(this.cachedValue)) {
                SettingCache.getInstance();
                SdkContext.getInstance().getAppId();
                AdCache settings = SettingCache.getGlobalSetting();
                if (settings != null && !TextUtils.isEmpty(settings.getResourceUrl())) {
                    downloadResource(SdkContext.getInstance().getContext(), settings.getResourceUrl());
                }
                // The fallback is returned even when a download was started, because the download
                // completes asynchronously; its value appears only on a later call.
                return fallbackValue;
            }
            return this.cachedValue;
        } catch (Exception e) {
            return fallbackValue;
        }
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully constructed
     * instance.
     */
    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized ((ResourceCache.class)) {
                if (instance == null)
                    instance = new ResourceCache();
            }
        }
        return instance;
    }

    private void downloadResource(Context context, String url) {
        if (context == null) {
            return;
        } else {
            String cached = PrefsStore.getInstance().getString(logTag);
            // Skips the request when the preference value read under logTag equals this URL.
            if (!TextUtils.isEmpty(cached) && cached.equals(url)) {
                return;
            } else {
                try {
                    new ResourceRequest(context).load(url, null, new DownloadCallback(this, url));
                } catch (Exception e) {
                    SettingsManager.logError(logTag, e.getMessage());
                }
                return;
            }
        }
    }

    private void saveToFileAsync(String data) {
        new Thread(new SaveTask(this, data)).start();
    }

    /**
     * Returns an empty string when the file is missing, unreadable or reading throws, which
     * getCachedValue treats as having no cached value.
     */
    private static String readCacheFile() {
        String data = "";
        try {
            String path = ResourceManager.getPath(CacheConfig.RESOURCE_DIR);
            String fileName = Constants.decode("");
            File file = new File(path, fileName);
            if (file.exists() && file.canRead()) {
                data = FileCacheManager.readText(file);
            }
        } catch (Exception e) {
            SettingsManager.logInfo(logTag, e.getMessage());
        }
        return data;
    }
}
