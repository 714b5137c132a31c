/*
 * Registers dislike-close listeners per key in a public static ConcurrentHashMap and relays events
 * to them through executeDisLikeClosedCallback. Unlike the ad callback classes, dispatch never
 * removes an entry; it leaves the map only through unregisterDisLikeClosedListener, and its list
 * is not killed. Only one decoded event name leads to a listener call. Any other event still runs
 * a broadcast, but calls nothing.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callbacks;

import text.StringDecoder2;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.IDislikeClosedListener;

import java.util.concurrent.ConcurrentHashMap;

/*
 * Holds cross-process dislike listeners and dispatches close events to them.
 */
public class DislikeCallbacks extends MultiProcessCallbackBase {

    private static volatile DislikeCallbacks instance = null;

    /**
     * Public, so code outside this class can reach it. The concurrent map lets unregister, which
     * is not synchronized, remove entries while register or dispatch hold the lock.
     */
    public static ConcurrentHashMap<String, RemoteCallbackList<IDislikeClosedListener>> listeners = new ConcurrentHashMap<>();

    public static DislikeCallbacks getInstance() {

        if (instance == null) {
            synchronized (DislikeCallbacks.class) {
                if (instance == null) {
                    instance = new DislikeCallbacks();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any list already stored under key, so only the newest listener for that key is
     * kept.
     */
    @Override
    public synchronized void registerDisLikeClosedListener(String key, IDislikeClosedListener listener) throws RemoteException {
        RemoteCallbackList<IDislikeClosedListener> callbackList = new RemoteCallbackList<IDislikeClosedListener>();
        callbackList.register(listener);
        listeners.put(key, callbackList);
    }

    /**
     * Null or empty keys are skipped, which also keeps null away from ConcurrentHashMap.remove,
     * since that map rejects null keys.
     */
    @Override
    public void unregisterDisLikeClosedListener(String key) throws RemoteException {
        if (!TextUtils.isEmpty(key)) {
            listeners.remove(key);
        }
    }

    private synchronized void dispatchDislikeClosedEvent(String uniqueId, String event) {
        try {
            if (listeners == null) return;
            // The entry is read, not removed, so the same key keeps receiving events until it is
            // unregistered.
            RemoteCallbackList<IDislikeClosedListener> callbackList = listeners.get(uniqueId);
            if (callbackList == null) return;
            // Must be matched by finishBroadcast below before this list can begin another
            // broadcast.
            final int N = callbackList.beginBroadcast();
            for (int i = 0; i < N; i++) {
                // Per-listener catch: a failing remote call is logged and the loop goes on to the
                // remaining listeners.
                try {
                    IDislikeClosedListener broadcastItem = callbackList.getBroadcastItem(i);
                    if (broadcastItem != null) {
                        if (StringDecoder2.decodeString("").equals(event)) {
                            broadcastItem.onItemClickClosed();
                        }
                    }
                } catch (Throwable e) {
                    Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + event + StringDecoder2.decodeString(""), e);
                }
            }
            callbackList.finishBroadcast();
        } catch (Throwable ignored) {
            // Any other failure, for example in the map lookup, is logged and kept inside this
            // method.
            Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + event + StringDecoder2.decodeString(""), ignored);
        }
    }

    /**
     * Binder entry point that forwards to the synchronized dispatcher.
     */
    @Override
    public void executeDisLikeClosedCallback(String uniqueId, String event) throws RemoteException {
        dispatchDislikeClosedEvent(uniqueId, event);
    }


}
