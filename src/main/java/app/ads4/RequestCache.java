/*
 * Keeps a bounded ExpiringQueue of slots for each RequestKey, capping the number of keys at
 * config.width and each queue at config.height. insert() stamps the slot and, for a new key,
 * creates a queue, first evicting one existing key by the configured policy if the map is full. It
 * then updates the counters and appends the slot unless the queue is full. Finally it packages a
 * snapshot of the tracker and error flags into an Item for the slot's controller, then calls
 * dump(), which logs a text table of counters and queues only when a flag is on.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.concurrent.GuardedBy;

public final class RequestCache implements Cache {
    public final CacheConfig config;
    /**
     * Maps RequestKey to ExpiringQueue; all writes happen inside the synchronized insert, and the
     * initial capacity is config.height.
     */
    @GuardedBy("this") public final ConcurrentHashMap entries;
    /**
     * Global counters for new keys, evictions and requests, plus a tracker whose flags are cleared
     * after every insert.
     */
    public final Counters stats;

    public RequestCache(CacheConfig config) {
        this.entries = new ConcurrentHashMap(config.height);
        this.config = config;
        this.stats = new Counters();
    }

    public final void dump() {
        Flag flag = Flags.dumpFlag;
        // Nothing is built or logged unless dumpFlag is true.
        if (((Boolean) zzba.zzc().get(flag)).booleanValue()) {
            StringBuilder cs = new StringBuilder();
            cs.append(this.config.type).append(StringTable.StringLookup.decodeString(""));
            Counters counters = this.stats;
            StringBuilder statsText = new StringBuilder();
            statsText.append(StringTable.StringLookup.decodeString(""));
            TextUtil.Appender.append(statsText, counters.total, "");
            TextUtil.Appender.append(statsText, counters.inserts, "");
            TextUtil.Appender.append(statsText, counters.evictions, "");
            TextUtil.Appender.append(statsText, counters.requests, "");
            cs.append(statsText.append(counters.extra).append("\n").toString());
            int i = 0;
            // One row per key, numbered from 1, showing the queue value and the key's hash code.
            for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
                i++;
                cs.append(i)
                        .append(StringTable.StringLookup.decodeString(""))
                        .append(entry.getValue())
                        .append(StringTable.StringLookup.decodeString(""))
                        .append(((RequestKey) entry.getKey()).hashCode())
                        .append("    ");
                ExpiringQueue queue = (ExpiringQueue) entry.getValue();
                // evictExpired runs before each size check so expired items are dropped before
                // they are counted; one marker is appended per remaining item.
                for (int ix = 0; ; ix++) {
                    queue.evictExpired();
                    if (ix >= queue.items.size()) {
                        break;
                    }
                    cs.append(StringTable.StringLookup.decodeString(""));
                }
                queue.evictExpired();
                // Pads the row with filler markers up to config.height; e.g. height 5 with 2 live
                // items adds 3 fillers.
                for (int ix = queue.items.size(); ix < this.config.height; ix++) {
                    cs.append(StringTable.StringLookup.decodeString(""));
                }
                cs.append("\n");
                ThrottleState state = queue.stats;
                StringBuilder stateText = new StringBuilder();
                stateText.append(StringTable.StringLookup.decodeString(""));
                android.support.v4.media.session.OJoNCH_2.ufoLg(stateText, state.startTime, "");
                android.support.v4.media.session.OJoNCH_2.ufoLg(stateText, state.lastTime, "");
                TextUtil.Appender.append(stateText, state.failureCount, "");
                TextUtil.Appender.append(stateText, state.extraCount, "");
                cs.append(stateText.append(state.extra).toString()).append("\n");
            }
            // Appends numbers for the unused key positions up to config.width; e.g. width 4 with 3
            // keys appends 4.
            while (i < this.config.width) {
                i++;
                TextUtil.Appender.append(cs, i, "");
            }
            AdLog.logDebug(cs.toString());
        }
    }

    /**
     * @return true if the slot was added to its queue, false if the queue was full.
     */
    public final synchronized boolean insert(RequestKey key, Marker slot) {
        ExpiringQueue data = (ExpiringQueue) this.entries.get(key);
        // The slot is stamped even when it is later rejected because the queue is full.
        slot.timestamp = zzt.zzB().now();
        if (data == null) {
            // A new queue has capacity config.height and an expiry window of config.widthPixels
            // times 1000; e.g. widthPixels 30 gives 30000.
            data = new ExpiringQueue(this.config.height, this.config.widthPixels * 1000);
            // Only a new key can trigger eviction, and only when the map holds exactly
            // config.width keys.
            if (this.entries.size() == this.config.width) {
                // Cache is full: evict one entry chosen by the configured policy.
                RequestKey evictKey = null;
                long minTime = Long.MAX_VALUE;
                // channelCount selects the policy: 1 evicts the smallest startTime, 2 the smallest
                // lastTime, 3 the lowest failureCount. Comparisons are strict, so on a tie the
                // first key iterated is evicted.
                switch (this.config.channelCount - 1) {
                    case 0:
                        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
                            if (((ExpiringQueue) entry.getValue()).stats.startTime < minTime) {
                                minTime = ((ExpiringQueue) entry.getValue()).stats.startTime;
                                evictKey = (RequestKey) entry.getKey();
                            }
                        }
                        if (evictKey != null) {
                            this.entries.remove(evictKey);
                            break;
                        }
                        break;
                    case 1:
                        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
                            if (((ExpiringQueue) entry.getValue()).stats.lastTime < minTime) {
                                minTime = ((ExpiringQueue) entry.getValue()).stats.lastTime;
                                evictKey = (RequestKey) entry.getKey();
                            }
                        }
                        if (evictKey != null) {
                            this.entries.remove(evictKey);
                            break;
                        }
                        break;
                    case 2:
                        int nMin = Integer.MAX_VALUE;
                        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
                            if (((ExpiringQueue) entry.getValue()).stats.failureCount < nMin) {
                                nMin = ((ExpiringQueue) entry.getValue()).stats.failureCount;
                                evictKey = (RequestKey) entry.getKey();
                            }
                        }
                        if (evictKey != null) {
                            this.entries.remove(evictKey);
                            break;
                        }
                        break;
                }
                // The eviction counter and the tracker's enabled flag are updated once the switch
                // finishes, whichever case ran.
                Counters counters = this.stats;
                counters.evictions += 1;
                counters.evicted.enabled = true;
            }
            // Counts the new key and marks the tracker verified.
            this.entries.put(key, data);
            this.stats.inserts += 1;
            this.stats.evicted.verified = true;
        }
        // Every insert, for a new key or not, refreshes lastTime and increments failureCount on
        // the key's queue, and these two values drive eviction policies 2 and 3.
        ThrottleState tc = data.stats;
        tc.lastTime = zzt.zzB().now();
        tc.failureCount++;
        // Expired items are removed first so they do not count toward capacity; e.g. a queue of
        // capacity 3 holding 3 items, one of them expired, still accepts the slot.
        data.evictExpired();
        boolean added;
        if (data.items.size() == data.capacity) {
            added = false;
        } else {
            data.items.add(slot);
            added = true;
        }
        // Counted on every call, whether the slot was accepted or not.
        this.stats.requests++;
        // The tracker and the error history are cloned and then reset, so each Item reports only
        // what was set since the previous insert.
        Tracker tr = this.stats.evicted.clone();
        this.stats.evicted.enabled = false;
        this.stats.evicted.verified = false;
        History ho = tc.errors.clone();
        tc.errors.dirty = false;
        tc.errors.count = 0;
        ItemBuilder itemBuilder = Item.newBuilder();
        EntryBuilder entryBuilder = Entry.newBuilder();
        entryBuilder.prepare();
        ExtraBuilder extraBuilder = Extra.newBuilder();
        boolean verified = tr.verified;
        // If the builder was already built, its instance is copied first so the setter never
        // alters a built message; the same guard precedes every set below.
        if (extraBuilder.isBuilt) {
            extraBuilder.copyOnWrite();
            extraBuilder.isBuilt = false;
        }
        Extra.setVerified((Extra) extraBuilder.instance, verified);
        boolean enabled = tr.enabled;
        if (extraBuilder.isBuilt) {
            extraBuilder.copyOnWrite();
            extraBuilder.isBuilt = false;
        }
        Extra.setEnabled((Extra) extraBuilder.instance, enabled);
        int count = ho.count;
        if (extraBuilder.isBuilt) {
            extraBuilder.copyOnWrite();
            extraBuilder.isBuilt = false;
        }
        Extra.setCount((Extra) extraBuilder.instance, count);
        if (entryBuilder.isBuilt) {
            entryBuilder.copyOnWrite();
            entryBuilder.isBuilt = false;
        }
        // The built Extra is attached to the entry, and the entry is added to a new Item.
        Entry.setExtra((Entry) entryBuilder.instance, (Extra) extraBuilder.build());
        itemBuilder.addEntry(entryBuilder);
        Item item = (Item) itemBuilder.build();
        // The Item goes to the slot adapter's controller before dump(); the return value only
        // reports whether the slot was queued.
        slot.adapter.zzb().controller.removeListener(item);
        dump();
        return added;
    }
}
