/*
 * Writes a string to the cache file, replacing any file already there, on whichever thread runs
 * it; ConfigCache starts one on a new thread after each successful response. Failures are logged
 * under ConfigCache's tag and otherwise ignored.
 */
package com.anythink.expressad.cache3;

import strings.StringDecoder2;

import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.FileCacheManager;

import java.io.File;

final class WriteCacheTask implements Runnable {
    private final ConfigCache owner;
    private final String content;

    public WriteCacheTask(ConfigCache owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        try {
            final File file = new File(ResourceManager.getPath(CacheConfig.CACHE_DIR), StringDecoder2.decodeString(""));
            // The old file is removed first so the new bytes do not mix with earlier content.
            if (file.exists()) {
                file.delete();
            }
            // getBytes() encodes with the platform default charset.
            FileCacheManager.writeBytes(this.content.getBytes(), file);
        } catch (Exception e) {
            DebugLogger.logInfo(ConfigCache.getTag(),
                    e.getMessage());
        }
    }
}
