/*
 * Builds cache keys for image-style requests by hashing the request URL, alone or joined with size
 * and config, into a short hex string. Each generator from create memoizes hashes in its own
 * WeakHashMap, so repeated inputs skip rehashing while the input strings stay reachable.
 */
package com.bytedance.sdk.component.d.thread;

import strings.StringDecoder2;

import com.bytedance.sdk.component.loader.KeyGenerator;
import com.bytedance.sdk.component.loader.RequestInfo;
import com.bytedance.sdk.component.hash.HashUtils;

import java.util.WeakHashMap;

public class CacheKeyFactory {
    public static KeyGenerator create() {
        return new KeyGenerator() {
            // Weak keys let entries disappear once their input string is no longer referenced
            // elsewhere, so the map does not pin old URLs.
            private WeakHashMap<String, String> cache = new WeakHashMap<>();

            @Override
            public String createKey(RequestInfo info) {
                // Width, height and config are appended after the URL with separators, so the same
                // URL at two sizes gets two different hashes.
                final String key = new StringBuilder(info.getUrl())
                        .append(StringDecoder2.decodeString("")).append(info.getWidth())
                        .append(StringDecoder2.decodeString("")).append(info.getHeight())
                        .append(StringDecoder2.decodeString("")).append(info.getConfig()).toString();
                return cachedHash(key);
            }

            @Override
            public String createUrlKey(RequestInfo info) {
                // Ignores size and config, so every variant of one URL shares this key.
                return cachedHash(info.getUrl());
            }

            private String cachedHash(String s) {
                String shortKey = cache.get(s);
                if (shortKey == null) {
                    shortKey = HashUtils.hashToHex(s);
                    cache.put(s, shortKey);
                }
                return shortKey;
            }
        };
    }

}
