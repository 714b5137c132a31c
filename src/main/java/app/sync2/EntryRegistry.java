/*
 * Holds per-app state and a map of EventEntry objects keyed by Integer, creating each entry on
 * first request with the registry's current appId. onStart does nothing.
 */
package app.sync2;

import java.util.HashSet;

import app.collection.ArrayMap2;

/**
 * Lazily creates one {@link EventEntry} per key.
 */
public final class EntryRegistry extends OneShotTask {
    public String appId;
    public Long firstOpenTime;
    public Long lastOpenTime;
    public ArrayMap2 entries;
    public HashSet pendingKeys;

    public final EventEntry getOrCreateEntry(Integer key) {
        // containsKey is tested instead of the result of get, so a key stored with a null value
        // returns null rather than getting a new entry.
        if (this.entries.containsKey(key)) {
                return (EventEntry) this.entries.getOrDefault(key, null);
        } else {
            // The entry takes appId as it is now; changing appId later does not touch entries
            // already made.
            EventEntry entry = new EventEntry(this, this.appId);
            this.entries.put(key, entry);
            return entry;
        }
    }

    public EntryRegistry(CacheResponseHandler task) {
        super(task);
    }

    @Override
    public final void onStart() {
    }
}
