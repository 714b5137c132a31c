/*
 * Builds a metadata map for one cache key from the owning store's database when run as a Callable.
 * The map always holds the key and a fixed number. The record's etag, expiry and modified value
 * are added only when the database returns a record for the key.
 */
package app.sync2;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class MetadataCallable implements Callable {
    public final OfflineCacheStore owner;
    public final String key;

    public MetadataCallable(OfflineCacheStore offlineCacheStore, String str) {
        this.owner = offlineCacheStore;
        this.key = str;
    }

    @Override
    public final Object call() {
        OfflineCacheStore offlineCacheStore = this.owner;
        String key2 = this.key;
        AdDatabase adDatabase = offlineCacheStore.holder.database;
        CacheResponseHandler.requireValid(adDatabase);
        CacheRecord units = adDatabase.findUnit(key2);
        HashMap metadata = new HashMap();
        metadata.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        metadata.put(DebugLog.decodeString(""), key2);
        offlineCacheStore.component.settings.refreshTtl();
        // The stored value is the literal 68000; it does not depend on the refreshTtl call just
        // above.
        metadata.put(DebugLog.decodeString(""), 68000L);
        if (units != null) {
            String etag = units.getEtag();
            // A null etag is left out of the map rather than stored as a null entry.
            if (etag != null) {
                metadata.put(DebugLog.decodeString(""), etag);
            }
            metadata.put(DebugLog.decodeString(""), units.getExpiry());
            String decodeString = DebugLog.decodeString("");
            // The storage flush runs before the modified value is read and stored.
            units.component.getStorage().flush();
            metadata.put(decodeString, units.modified);
        }
        return metadata;
    }
}
