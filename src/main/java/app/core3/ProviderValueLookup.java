/*
 * Reads one key's string value from a content provider and caches it in static maps on
 * ConfigFlags2, guarded by that class's monitor. The first call creates the cache and registers an
 * observer. Later calls clear all five caches and start a new generation token when the dirty flag
 * is set. On a cache miss, the provider is queried outside the lock, and the result is stored only
 * if the generation is unchanged, so a result fetched across an invalidation is discarded rather
 * than cached.
 */
package app.core3;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;

public final class ProviderValueLookup {
  public final ContextHolder context;
  public final String key;

  public ProviderValueLookup(ContextHolder context, String key) {
    this.context = context;
    this.key = key;
  }

  public final Object queryValue() {
    Class owner = ConfigFlags2.class;
    String key = this.key;
    ContextHolder holder = this.context;
    ContentResolver resolver = holder.context.getContentResolver();
    Uri uri = ConfigFlags2.CONTENT_URI;
    Object gen;
    synchronized (owner) {
      if (ConfigFlags2.cache == null) {
        ConfigFlags2.dirty.set(false);
        ConfigFlags2.cache = new HashMap();
        ConfigFlags2.generation = new Object();
        SettingsObserver obs = new SettingsObserver();
        resolver.registerContentObserver(ConfigFlags2.CONTENT_URI, true, obs);
      } else if (ConfigFlags2.dirty.getAndSet(false)) {
        ConfigFlags2.cache.clear();
        ConfigFlags2.cacheB.clear();
        ConfigFlags2.cacheC.clear();
        ConfigFlags2.cacheD.clear();
        ConfigFlags2.cacheE.clear();
        ConfigFlags2.generation = new Object();
      }
      // The token is captured under the lock so that the later store can detect a reset that
      // happens while the query runs.
      gen = ConfigFlags2.generation;
      // containsKey separates a cached null, which records a key with no row, from a key that was
      // never looked up.
      if (ConfigFlags2.cache.containsKey(key)) {
        String val = (String) ConfigFlags2.cache.get(key);
        if (val == null) {
          val = null;
        }
        return val;
      }
      int length = ConfigFlags2.COLUMNS.length;
    }

    // The query runs outside the synchronized block so that a slow provider does not block other
    // lookups.
    Cursor cursor = resolver.query(ConfigFlags2.CONTENT_URI, null, null, new String[] {key}, null);
    String value = null;
    if (cursor != null) {
      Cursor c = cursor;
      try {
        // An empty cursor caches null, so repeated lookups of a missing key skip the query until
        // the next invalidation.
        if (!c.moveToFirst()) {
          synchronized (owner) {
            if (gen == ConfigFlags2.generation) {
              ConfigFlags2.cache.put(key, null);
            }
          }
          return value;
        }
        // The value is read from column index 1 of the first row.
        value = c.getString(1);
        if (value == null) {
          value = null;
        } else if (value.equals(null)) {
          value = null;
        }
        synchronized (owner) {
          if (gen == ConfigFlags2.generation) {
            ConfigFlags2.cache.put(key, value);
          }
        }
        return value;
      } finally {
        // The cursor is closed on every return path out of the try block.
        c.close();
      }
    }
    // A null cursor returns null without caching anything, so the next call queries again.
    if (value == null) {
      return null;
    }
    return value;
  }
}
