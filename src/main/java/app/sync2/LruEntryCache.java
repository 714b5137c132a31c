/*
 * LRU cache with capacity 20 that builds a CacheEntry for a key on a miss. It first makes sure the
 * BlockList has loaded or started fetching that key, then reads the entry from the BlockList's
 * session cache.
 */
package app.sync2;

import java.util.LinkedHashMap;

import app.cache.LruBase;
import app.core3.CacheEntry;
import app.core3.StatusResponse;
import app.preconditions.Checks;

public final class LruEntryCache extends LruBase {
    public final BlockList cache;

    public LruEntryCache(BlockList blockList) {
        super(20);
        this.cache = blockList;
    }

    /**
     * Called by LruBase on a miss; the key must be a non-empty String, or the Checks calls reject
     * it.
     */
    @Override // app.cache.LruBase
    public final Object create(Object obj) {
        LinkedHashMap map;
        String str = (String) obj;
        Checks.checkNotEmptyString(str);
        BlockList blockList = this.cache;
        blockList.prepare();
        Checks.checkNotEmptyString(str);
        // Keys the BlockList does not know produce null, so nothing is built for them.
        if (blockList.hasEntry(str)) {
            // An absent or null status means the entry is loaded fresh; an existing StatusResponse
            // is passed on to startFetch instead.
            if (!blockList.entries.containsKey(str) || blockList.entries.getOrDefault(str, null) == null) {
                blockList.loadEntry(str);
            } else {
                blockList.startFetch(str, (StatusResponse) blockList.entries.getOrDefault(str, null));
            }
            LruBase lruBase = blockList.sessionCache;
            // The session map is copied under its own lock, so the lookup reads a consistent
            // snapshot.
            synchronized (lruBase) {
                map = new LinkedHashMap<>(lruBase.map);
            }
            // This can still be null if loading did not put the key into sessionCache.
            return (CacheEntry) map.get(str);
        }
        return null;
    }
}
