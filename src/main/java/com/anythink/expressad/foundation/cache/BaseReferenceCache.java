/*
 * Maps each key to a Reference made by the subclass's createReference, so get returns what that
 * reference still holds, or null when the key is absent or the referent is gone.
 */
package com.anythink.expressad.foundation.cache;

import support.AdCounters;

import decoder.StringDecoder2;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * Cache that holds its values through references created by {@link #createReference(Object)}.
 */
public abstract class BaseReferenceCache<K, V> implements Cache<K, V> {

    public static final String TAG = StringDecoder2.decodeString("");
    private final Map<K, Reference<V>> cache = AdCounters.enableLogging();

    @Override
    public boolean put(K key, V newValue) {
        cache.put(key, createReference(newValue));
        return true;
    }

    @Override
    public final V get(K key) {
        Reference<V> typeReference = cache.get(key);
        return typeReference != null ? typeReference.get() : null;
    }

    @Override
    public void remove(K key) {
        cache.remove(key);
    }

    @Override
    public final Collection<K> keys() {
        synchronized (cache) {
            // The copy is made while holding the map's lock, so callers can iterate the snapshot
            // while other calls change the map.
            return new HashSet<>(cache.keySet());
        }
    }

    @Override
    public void clear() {
        cache.clear();
    }

    public abstract Reference<V> createReference(V value);
}
