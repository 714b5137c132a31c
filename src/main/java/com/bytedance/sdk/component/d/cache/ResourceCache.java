/*
 * Serves cached resources through a CacheManager built once at creation. getResource hands URL
 * loading to RequestContext.Loader. openStream and exists look up entries by a key, which is the
 * URL's hex hash when no key is given. Memory caches are searched before stream sources, and
 * exists consults only one named disk partition.
 */
package com.bytedance.sdk.component.d.cache;

import strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.loader.CacheConfig;
import com.bytedance.sdk.component.loader.DiskCache;
import com.bytedance.sdk.component.loader.MemoryCache;
import com.bytedance.sdk.component.loader.Resource;
import com.bytedance.sdk.component.loader.ResourceStore;
import com.bytedance.sdk.component.loader.StreamSource;
import com.bytedance.sdk.component.hash.HashUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collection;

public class ResourceCache implements ResourceStore {
    /**
     * Set once during create and read by every lookup; the null checks below return empty results
     * if it is absent.
     */
    private volatile CacheManager manager;

    private ResourceCache() {}

    /**
     * The only way to get an instance, so init always runs before the store is handed out.
     */
    public static ResourceStore create(Context context, CacheConfig config) {
        final ResourceCache instance = new ResourceCache();
        instance.init(context, config);
        return instance;
    }

    private void init(Context context, CacheConfig config) {
        if (manager != null) {
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
        }
        // A null config is replaced by the default built from the context.
        if (config == null) {
            config = ConfigFactory.createDefault(context);
        }
        this.manager = new CacheManager(context, config);
    }

    @Override
    public Resource getResource(String url) {
        // Each call builds a new Loader around the same shared manager.
        return new RequestContext.Loader(manager).load(url);
    }

    @Override
    public InputStream openStream(String url, String key) {
        if (manager == null) {
            return null;
        }
        // An explicit key takes priority. The URL is used only to derive a key, and when both are
        // empty the method returns null.
        if (TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            key = HashUtils.hashToHex(url);
        }

        // The first memory cache holding the key wins, and its bytes are wrapped in a stream.
        // Stream sources are tried only after every memory cache misses, in collection order.
        Collection<MemoryCache> memoryCaches = manager.getMemoryCaches();
        if (memoryCaches != null) {
            for (MemoryCache memoryCache : memoryCaches) {
                byte[] bytes = memoryCache.get(key);
                if (bytes != null) {
                    return new ByteArrayInputStream(bytes);
                }
            }
        }
        Collection<StreamSource> streamSources = manager.getStreamSources();
        if (streamSources != null) {
            for (StreamSource streamSource : streamSources) {
                InputStream inputStream = streamSource.open(key);
                if (inputStream != null) {
                    return inputStream;
                }
            }
        }
        return null;
    }

    @Override
    public boolean exists(String url, String key, String partition) {
        if(manager == null){
            return false;
        }
        // No default partition exists, so an empty partition name always reports false.
        if(TextUtils.isEmpty(partition)){
            return false;
        }

        if (TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            key = HashUtils.hashToHex(url);
        }

        // Only the disk cache for this partition is checked; memory caches are not consulted.
        DiskCache diskCache = manager.getDiskCache(partition);
        if(diskCache != null){
            return diskCache.contains(key);
        }
        return false;
    }

}
