/*
 * Keeps a list of listeners for each string key and passes a value to every listener registered
 * under that key. addListener, removeListener and notifyListeners each check their arguments on
 * the calling thread and then post the real work to TaskExecutor. The posted task locks the
 * registry itself, the same monitor the public methods hold, so list changes and the notify loop
 * never run at the same time.
 */
package com.anythink.core.common;

import decoder.StringDecoder2;

import android.text.TextUtils;

import com.anythink.core.common.task.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CallbackRegistry {
    public static final String DEFAULT_KEY = StringDecoder2.decodeString("");
    private static volatile CallbackRegistry instance;
    /**
     * Maps a key to its listener list. The lists are plain ArrayLists, so every read or write of
     * them happens inside synchronized(CallbackRegistry.this).
     */
    public ConcurrentHashMap<String, List<Listener>> listeners = new ConcurrentHashMap<>();

    private CallbackRegistry() {
    }

    /**
     * Double-checked locking: the volatile field stops another thread from seeing a half-built
     * instance.
     */
    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * An empty or null key, or a null listener, is dropped silently. Registering the same listener
     * twice stores it twice, so it is called twice on each notify.
     */
    public final synchronized void addListener(final String key, final Listener listener) {
        if (!TextUtils.isEmpty(key) && listener != null) {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public final void run() {
                    synchronized (CallbackRegistry.this) {
                        List list = listeners.get(key);
                        // The list is created on the first add and stays in the map even after its
                        // last listener is removed.
                        if (list == null) {
                            list = new ArrayList();
                            listeners.put(key, list);
                        }
                        list.add(listener);
                    }
                }
            });
        }
    }

    public final synchronized void removeListener(final String key, final Listener listener) {
        if (!TextUtils.isEmpty(key) && listener != null) {
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public final void run() {
                    synchronized (CallbackRegistry.this) {
                        List list = listeners.get(key);
                        if (list != null) {
                            // List.remove drops only the first equal entry, so a listener added
                            // twice needs two removals.
                            list.remove(listener);
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the key is checked; a null value is passed on to the listeners unchanged.
     */
    public final synchronized void notifyListeners(final String key, final Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                synchronized (CallbackRegistry.this) {
                    List list = listeners.get(key);
                    if (list == null) return;

                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Listener listener = (Listener) iterator.next();
                        if (listener != null) {
                            listener.onEvent(value);
                        }
                    }
                }
            }
        });
    }

    public interface Listener {
        void onEvent(Object obj);
    }
}
