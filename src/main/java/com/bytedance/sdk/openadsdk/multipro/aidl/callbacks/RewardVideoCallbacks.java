/*
 * Holds reward video ad listeners from another process, one RemoteCallbackList per unique id, and
 * relays event strings together with reward details. executeRewardVideoCallback passes all seven
 * arguments to the synchronized dispatcher. The dispatcher matches the event against decoded names
 * and calls one of eight listener methods. Only onRewardVerify uses rewardVerify, rewardAmount,
 * rewardName, code and error; every other event ignores them. For one event name the id's entry is
 * removed before the broadcast, and for one name the list is killed after it. A registration
 * therefore stops receiving events once its entry is removed.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callbacks;

import util.AdCounters;

import text.StringDecoder2;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.IRewardAdInteractionListener;

import java.util.Map;

public class RewardVideoCallbacks extends MultiProcessCallbackBase {
    /**
     * Volatile publication for the double-checked locking in getInstance.
     */
    private static volatile RewardVideoCallbacks instance = null;
    /**
     * Static registry shared by all callers, keyed by the unique id used at registration and
     * dispatch.
     */
    private static Map<String, RemoteCallbackList<IRewardAdInteractionListener>> listeners = AdCounters.createListenerMap();

    /**
     * Takes the class lock only while the instance is null; the inner check stops two threads from
     * building separate singletons.
     */
    public static RewardVideoCallbacks getInstance() {
        if (instance == null) {
            synchronized (RewardVideoCallbacks.class) {
                if (instance == null) {
                    instance = new RewardVideoCallbacks();
                }
            }
        }
        return instance;
    }

    /**
     * Creates a new list each time, so a repeated id keeps only the newest listener.
     */
    @Override
    public synchronized void registerRewardVideoListener(String uniqueId, IRewardAdInteractionListener listener)
            throws RemoteException {
        RemoteCallbackList<IRewardAdInteractionListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(listener);
        listeners.put(uniqueId, callbackList);
    }


    /**
     * Synchronized with register on this object, so lists are not swapped while a broadcast is
     * running.
     */
    private synchronized void dispatchRewardVideoEvent(String uniqueId, String event, boolean rewardVerify, int rewardAmount, String rewardName, int code, String error) {
        try {
            if (listeners != null) {
                RemoteCallbackList<IRewardAdInteractionListener> callbackList;
                // For one decoded name the entry is taken out of the map first; this broadcast
                // still reaches the listener, but later events for the id find nothing.
                if (StringDecoder2.decodeString("").equals(event)) {
                    callbackList = listeners.remove(uniqueId);
                } else {
                    callbackList = listeners.get(uniqueId);
                }

                if (callbackList != null) {
                    // N is the number of callbacks alive right now, and the loop indexes only up
                    // to it; finishBroadcast must follow before any new broadcast.
                    final int N = callbackList.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        try {
                            IRewardAdInteractionListener broadcastItem = callbackList.getBroadcastItem(i);
                            // Null items are skipped; an event that matches no decoded name calls
                            // nothing.
                            if (broadcastItem == null) continue;
                            if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onAdShow();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onAdClose();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onVideoComplete();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onVideoError();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onAdVideoBarClick();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                // The reward arguments go through unchanged. For example, a call
                                // with (true, 10, name, 0, null) reaches the listener as
                                // onRewardVerify(true, 10, name, 0, null).
                                broadcastItem.onRewardVerify(rewardVerify, rewardAmount, rewardName, code, error);
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onSkippedVideo();
                            } else if (StringDecoder2.decodeString("").equals(event)) {
                                broadcastItem.onDestroy();
                            }
                        } catch (Throwable e) {
                            // One listener failing is logged, and the rest are still called.
                            Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + event + StringDecoder2.decodeString(""), e);
                        }
                    }
                    // Closes the broadcast, which must happen before kill or the next
                    // beginBroadcast.
                    callbackList.finishBroadcast();
                    // For one decoded name, kill unregisters every callback in the list, which
                    // then accepts no new registrations.
                    if (StringDecoder2.decodeString("").equals(event)) {
                        callbackList.kill();
                    }
                }
            }
        } catch (Throwable e) {
            // Outer catch logs any failure so it never reaches the binder caller.
            Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + event + StringDecoder2.decodeString(""), e);
        }
    }

    /**
     * Binder entry point that passes every argument unchanged to the dispatcher.
     */
    @Override
    public void executeRewardVideoCallback(String uniqueId, String event, boolean rewardVerify, int rewardAmount, String rewardName, int code, String error)
            throws RemoteException {
        dispatchRewardVideoEvent(uniqueId, event, rewardVerify, rewardAmount, rewardName, code, error);
    }


}
