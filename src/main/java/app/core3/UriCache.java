/*
 * Builds one Uri from a fixed key and caches it, so every later call returns that same Uri object.
 */
package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;

import androidx.collection.ArrayMap;

public final class UriCache {
    public static final ArrayMap<String /* key */, Uri> cache =
            new ArrayMap<>();

    /**
     * The method is synchronized on the class because androidx ArrayMap does not guard itself
     * against concurrent use.
     */
    public synchronized static Uri getCachedUri() {
        String cacheKey = DebugLog.decodeString("");

        Uri uri = cache.getOrDefault(cacheKey, null);

        if (uri == null) {
            // The key is percent-encoded with Uri.encode before being appended to the prefix, so
            // reserved characters cannot split the URI.
            uri = Uri.parse(
                    DebugLog.decodeString("").concat(
                        String.valueOf(Uri.encode(cacheKey))));
            cache.put(cacheKey, uri);

            return uri;
        } else {
            return uri;
        }
    }

}
