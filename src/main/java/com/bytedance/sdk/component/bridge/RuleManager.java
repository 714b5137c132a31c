/*
 * Keeps one UrlRuleCache per namespace in a concurrent map. Each cache is created on first request
 * from the PolicyProvider's cache size, loader and executor. It also holds the listener set that
 * RequestInterceptor instances add to and remove from.
 */
package com.bytedance.sdk.component.bridge;

import strings.StringDecoder2;

import android.text.TextUtils;

import com.anythink.expressad.advanced.preload.ufoLg_2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class RuleManager {
  public interface Listener {}

  private Collection<String> names;

  /**
   * As a HashSet, adding the same listener twice is a no-op.
   */
  private Set<Listener> listeners = new HashSet<>();

  private Map<String, UrlRuleCache> managers = new ConcurrentHashMap<>();
  private PolicyProvider config;

  /**
   * 返回已注册命名空间的缓存管理器，不存在时新建一个。
   */
  public UrlRuleCache get(String ns) {
    // Namespaces outside names are rejected, except one fixed special name. The exception message
    // includes the rejected namespace.
    if (!names.contains(ns) && !TextUtils.equals(ns, StringDecoder2.decodeString(""))) {
      throw new IllegalArgumentException(ufoLg_2.ufoLg("", new StringBuilder(), ns, ""));
    }
    // Passing null means an existing cache is returned unchanged; only a non-null initial object
    // refreshes it.
    UrlRuleCache cache = getOrCreate(ns, null);
    return cache;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  private UrlRuleCache getOrCreate(String ns, JSONObject initial) {
    UrlRuleCache cache = managers.get(ns);
    if (cache == null) {
      // config must be set before the first cache is created, since its size, loader and executor
      // are read here.
      cache = new UrlRuleCache(ns, config.getCacheSize(), config.getLoader(), config.getExecutor(), initial);
      managers.put(ns, cache);
    } else {
      if (initial != null) {
        cache.update(initial);
      }
    }
    return cache;
  }

  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }
}
