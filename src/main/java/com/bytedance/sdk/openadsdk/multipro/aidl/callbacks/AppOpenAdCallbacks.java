/*
 * Keeps one RemoteCallbackList of app-open ad listeners per key, registered from another process,
 * and relays named events to them. A caller registers under a key through
 * registerAppOpenAdListener. It later sends events for that key through executeAppOpenAdCallback,
 * which hands off to the synchronized dispatcher. The dispatcher picks the listener method by
 * comparing the event string with decoded names. One name instead takes the key's entry out of the
 * shared static map, and one name kills the list after its broadcast. Every caller shares the
 * single object returned by getInstance.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callbacks;

import util.AdCounters;

import text.StringDecoder2;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.IAppOpenAdInteractionListener;

import java.util.Map;

public class AppOpenAdCallbacks extends MultiProcessCallbackBase {

    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a reference to an object that is not yet fully built.
     */
    private static volatile AppOpenAdCallbacks instance = null;
    /**
     * Static, so it outlives any one call and is shared by register and dispatch; keyed by the id
     * both of them receive.
     */
    private static Map<String, RemoteCallbackList<IAppOpenAdInteractionListener>> listeners = AdCounters.createListenerMap();

    /**
     * The outer null check skips the lock once the object exists; the second check inside the lock
     * stops two racing threads from both constructing one.
     */
    public static AppOpenAdCallbacks getInstance() {

        if (instance == null) {
            synchronized (AppOpenAdCallbacks.class) {
                if (instance == null) {
                    instance = new AppOpenAdCallbacks();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new list on each call, so registering again under the same key replaces the earlier
     * list and its listener. Synchronized on this object, like dispatch, so a put never lands in
     * the middle of a broadcast.
     */
    @Override
    public synchronized void registerAppOpenAdListener(String key, IAppOpenAdInteractionListener listener)
            throws RemoteException {
        RemoteCallbackList<IAppOpenAdInteractionListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(listener);
        listeners.put(key, callbackList);
    }

    private synchronized void dispatchAppOpenAdEvent(String uniqueId, String event) {
        try {
            if (listeners != null) {
                RemoteCallbackList<IAppOpenAdInteractionListener> callbackList;
                // For one decoded event name the entry is removed instead of read, so later events
                // for this id find no list and do nothing.
                if (StringDecoder2.decodeString("").equals(event)) {
                    callbackList = listeners.remove(uniqueId);
                } else {
                    callbackList = listeners.get(uniqueId);
                }
                if (callbackList != null) {
                    // beginBroadcast returns the number of live callbacks to loop over, and must
                    // be paired with finishBroadcast before this list can broadcast again.
                    final int N = callbackList.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        // Per-listener catch: one failing remote call is logged, and the remaining
                        // listeners are still called.
                        try {
                            IAppOpenAdInteractionListener broadcastItem = callbackList.getBroadcastItem(i);
                            if (broadcastItem != null) {
                                if (StringDecoder2.decodeString("").equals(event)) {
                                    broadcastItem.onAdShow();
                                } else if (StringDecoder2.decodeString("").equals(event)) {
                                    broadcastItem.onAdClicked();
                                } else if (StringDecoder2.decodeString("").equals(event)) {
                                    broadcastItem.onAdSkip();
                                } else if (StringDecoder2.decodeString("").equals(event)) {
                                    broadcastItem.onAdTimeOver();
                                } else if (StringDecoder2.decodeString("").equals(event)) {
                                    broadcastItem.onDestroy();
                                }
                            }
                        } catch (Throwable e) {
                            Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + event + StringDecoder2.decodeString(""), e);
                        }
                    }
                    // Kill runs only after finishBroadcast; it unregisters every callback, and the
                    // list then refuses new registrations.
                    callbackList.finishBroadcast();
                    if (StringDecoder2.decodeString("").equals(event)) {
                        callbackList.kill();
                    }
                }
            }
        } catch (Throwable ignored) {
            // Outer catch keeps any failure in the map or broadcast calls from leaving this
            // method; the failure is only logged.
            Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + event + StringDecoder2.decodeString(""), ignored);
        }
    }

    /**
     * Binder entry point; it only forwards to the dispatcher, which takes this object's lock.
     */
    @Override
    public void executeAppOpenAdCallback(String uniqueId, String event) throws RemoteException {
        dispatchAppOpenAdEvent(uniqueId, event);
    }

}
