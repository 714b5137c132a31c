/*
 * Writes the given text to a fixed file in the resource directory, replacing any existing file, on
 * whatever thread runs it. ResourceCache runs it on a new thread after a download. Failures are
 * logged rather than thrown.
 */
package com.anythink.expressad.cache3;

import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.anythink.expressad.foundation.util.FileCacheManager;
import com.anythink.expressad.foundation.util.SettingsManager;

import java.io.File;

import strings.Constants;

final class SaveTask implements Runnable {
    public final ResourceCache resourceCache;
    public final String content;

    @Override
    public final void run() {
        try {
            String path = ResourceManager.getPath(CacheConfig.RESOURCE_DIR);
            String fileName = Constants.decode("");
            File file = new File(path, fileName);
            if (file.exists()) {
                file.delete();
            }
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            FileCacheManager.writeBytes(content.getBytes(), file);
        } catch (Exception e) {
            SettingsManager.logInfo(Constants.decode(""),
                    e.getMessage());
        }
    }

    public SaveTask(ResourceCache resourceCache, String content) {
        this.resourceCache = resourceCache;
        this.content = content;
    }
}
