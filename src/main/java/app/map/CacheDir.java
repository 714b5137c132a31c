/*
 * Turns the cache it extends into a java.util.Map by adding entry, key and value views and a bulk
 * putAll. All three views live in one MapViews object that is built the first time any view is
 * asked for and then reused, and each view is created once, so repeated calls return the same
 * instances.
 */
package app.map;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class CacheDir<K, V> extends LruCache2<K, V> implements Map<K, V> {
   /**
    * Stays null until a view method first runs.
    */
   public MapViews views;

   public CacheDir() {
   }

   @Override
   public final Set<Entry<K, V>> entrySet() {
      if (this.views == null) {
         this.views = new MapViews(this);
      }

      KeySetOps viewSet = this.views;
      if (viewSet.entries == null) {
         viewSet.entries = viewSet.new EntrySet();
      }

      return viewSet.entries;
   }

   @Override
   public final Set<K> keySet() {
      if (this.views == null) {
         this.views = new MapViews(this);
      }

      KeySetOps viewSet = this.views;
      if (viewSet.keys == null) {
         viewSet.keys = viewSet.new KeySet();
      }

      return viewSet.keys;
   }

   @Override
   public final void putAll(Map<? extends K, ? extends V> map) {
      // Reserves room for both sizes up front; keys already present make this an overestimate, not
      // an error.
      this.ensureCapacity(map.size() + this.size);

      for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
         this.put(entry.getKey(), entry.getValue());
      }
   }

   @Override
   public final Collection<V> values() {
      if (this.views == null) {
         this.views = new MapViews(this);
      }

      KeySetOps viewSet = this.views;
      if (viewSet.values == null) {
         viewSet.values = viewSet.new Values();
      }

      return viewSet.values;
   }

   public CacheDir(int capacity) {
      super(capacity);
   }

   public CacheDir(CacheDir map) {
      super(map);
   }
}
