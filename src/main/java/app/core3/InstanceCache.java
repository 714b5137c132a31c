/*
 * Maps a parent holder and an integer key to an EmptyHolder. getInstance lazily publishes the
 * shared empty instance into sFallback.
 */
package app.core3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class InstanceCache {
  public static volatile InstanceCache sInstance;
  public static volatile InstanceCache sFallback;
  public static final InstanceCache EMPTY = new InstanceCache(0);

  public static InstanceCache getInstance() {
    // The volatile field is read once without the lock and checked again inside it, so only one
    // thread stores EMPTY and later callers skip locking.
    InstanceCache cache = sFallback;
    if (cache == null) {
      synchronized (InstanceCache.class) {
        cache = sFallback;
        if (cache == null) {
          cache = EMPTY;
          sFallback = cache;
        }
      }
    }
    return cache;
  }

  public final Map<ObjectIntKey, EmptyHolder> map;

  public InstanceCache() {
    map = new HashMap<>();
  }

  /**
   * The argument is ignored, and the map is an immutable empty map, so every get on such an
   * instance returns null.
   */
  public InstanceCache(int dummy) {
    map = Collections.emptyMap();
  }

  public final EmptyHolder get(JsHolder parent, int key) {
    return map.get(new ObjectIntKey(parent, key));
  }
}
