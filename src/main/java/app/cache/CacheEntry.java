/*
 * Immutable holder for one cache row, built by findEntry from a query result and written by
 * CacheInsertTask.
 */
package app.cache;

public final class CacheEntry {
    public final int category;
    public final String key;
    public final String tag;
    public final int timestamp;
    public final String content;

    /**
     * Takes timestamp first and category second, unlike the field order; findEntry passes its
     * arguments in this order.
     */
    public CacheEntry(int timestamp, int category, String key, String content, String tag) {
        this.key = key;
        this.content = content;
        this.timestamp = timestamp;
        this.category = category;
        this.tag = tag;
    }
}
