/*
 * Callable that builds a DeviceSnapshot for a context, reusing the cached payload while that
 * context's cache entry is still fresh. It then stores the new snapshot back into the shared
 * cache, keyed by the context.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.Callable;

public final class InfoFetchTask implements Callable {
    public final InfoCache cache;
    public final Context context;

    public InfoFetchTask(InfoCache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @Override
    public Object call() throws Exception {
        DeviceSnapshot snapshot;
        InfoCacheEntry entry = (InfoCacheEntry) this.cache.entries.get(this.context);
        // An entry is fresh while its timestamp plus DEFAULT_TIMEOUT is not below now(); e.g.
        // timestamp 1000 and timeout 500 keep reusing the payload until now() passes 1500.
        if (entry == null || ((Long) TimeoutConfig.DEFAULT_TIMEOUT.getValue()).longValue() + entry.timestamp < zzt.zzB().now()) {
            snapshot = new DeviceInfo(this.context).snapshot();
        } else {
            snapshot = new DeviceInfo(this.context, entry.payload).snapshot();
        }
        this.cache.entries.put(this.context, new InfoCacheEntry(snapshot));
        return snapshot;
    }
}
