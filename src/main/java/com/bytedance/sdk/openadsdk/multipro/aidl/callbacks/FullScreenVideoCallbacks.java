/*
 * Holds full-screen video ad listeners from another process, one RemoteCallbackList per unique id,
 * and forwards event strings to the matching listener method. Callers first register under an id,
 * then call executeFullVideoCallback with that id and an event name. The synchronized dispatcher
 * compares the event with decoded names to choose among six listener methods. For one name it
 * removes the id's map entry before broadcasting, so that event is delivered once and later events
 * for the id are dropped. One name also kills the list after the broadcast. The map and the
 * singleton are static and shared by all callers.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callbacks;

import util.AdCounters;

import text.StringDecoder2;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.IFullScreenVideoAdInteractionListener;

import java.util.Map;

public class FullScreenVideoCallbacks extends MultiProcessCallbackBase {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile FullScreenVideoCallbacks instance = null;
    /**
     * Shared static registry keyed by the unique id given at registration.
     */
    private static Map<String, RemoteCallbackList<IFullScreenVideoAdInteractionListener>> listeners = AdCounters.createListenerMap();

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * inner check stops a second construction.
     */
    public static FullScreenVideoCallbacks getInstance() {
        if (instance == null) {
            synchronized (FullScreenVideoCallbacks.class) {
                if (instance == null) {
                    instance = new FullScreenVideoCallbacks();
                }
            }
        }
        return instance;
    }

    /**
     * Each call stores a new single-listener list, so a second registration for the same id drops
     * the first listener from the map.
     */
    @Override
    public synchronized void registerFullVideoListener(String uniqueId, IFullScreenVideoAdInteractionListener listener)
            throws RemoteException {
        RemoteCallbackList<IFullScreenVideoAdInteractionListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(listener);
        listeners.put(uniqueId, callbackList);
    }


    /**
     * Synchronized with register, so a list is never replaced in the middle of a broadcast through
     * this object.
     */
    private synchronized void dispatchFullScreenVideoEvent(String uniqueId, String event) {
        try {
            if (listeners != null) {
                RemoteCallbackList<IFullScreenVideoAdInteractionListener> callbackList;
                // Removing here instead of reading detaches the list first. The broadcast below
                // still reaches its listeners, but no later event finds this id.
                if (StringDecoder2.decodeString("").equals(event)) {
                    callbackList = listeners.remove(uniqueId);
                } else {
                    callbackList = listeners.get(uniqueId);
                }

                if (callbackList != null) {
                    // N counts callbacks still alive at this moment; the loop must not run past
                    // it, and finishBroadcast must follow.
                    final int N = callbackList.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        try {
                            IFullScreenVideoAdInteractionListener broadcastItem = callbackList.getBroadcastItem(i);
                            // A null item is skipped; any other event that matches no decoded name
                            // also falls through without a call.
                            if (broadcastItem == null) continue;
                            if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onAdShow();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onAdClose();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onVideoComplete();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onSkippedVideo();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onAdVideoBarClick();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onDestroy();
                            }
                        } catch (Throwable e) {
                            // A failing listener call is logged, and the remaining listeners are
                            // still called.
                            Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + event + StringDecoder2.decodeString(""), e);
                        }
                    }
                    // Ends the broadcast so the list can broadcast again or be killed.
                    callbackList.finishBroadcast();
                    // For one decoded event name the list is killed, unregistering every callback
                    // in it.
                    if (StringDecoder2.decodeString("").equals(event)) {
                        callbackList.kill();
                    }
                }
            }
        } catch (Throwable e) {
            // Outer catch logs any failure so it never reaches the remote caller.
            Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + event + StringDecoder2.decodeString(""), e);
        }
    }

    /**
     * Binder entry point; all work happens in the dispatcher.
     */
    @Override
    public void executeFullVideoCallback(String uniqueId, String event) throws RemoteException {
        dispatchFullScreenVideoEvent(uniqueId, event);
    }


}
