/*
 * Storage contract for items addressed by an ItemKey. It covers reads, bulk writes, counting and
 * per-key timestamps, and because it is Closeable its owner must close it after use.
 */
package app.database;

import app.items.ItemKey;
import app.items.QueryOptions;

import java.io.Closeable;
import java.util.List;

public interface StorageDao extends Closeable {
    Iterable<ClientConstants> findByKey(ItemKey itemKey);

    boolean exists(ItemKey itemKey);

    long getLastUpdate(ItemKey itemKey);

    CacheDir query(ItemKey itemKey, QueryOptions options);

    List listAll();

    void insertAll(Iterable<ClientConstants> items);

    void deleteAll(Iterable<ClientConstants> keys);

    void setLastFired(long j, ItemKey itemKey);

    int count();
}
