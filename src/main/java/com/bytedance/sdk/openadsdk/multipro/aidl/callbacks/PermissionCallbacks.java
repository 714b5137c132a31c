/*
 * Keeps one-shot permission listeners keyed by permission in a static HashMap and reports a single
 * result to them. registerPermissionListener stores a new list per permission, and a later
 * registration under the same permission replaces it. broadcastPermissionListener removes that
 * permission's list, calls each listener, then kills the list. So each registration receives at
 * most one result, and a second broadcast for the same permission finds nothing. The result
 * depends only on rationale: broadcasting ("p", null) calls onGranted, and broadcasting ("p",
 * "msg") calls onDenied("msg").
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callbacks;

import text.StringDecoder2;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ICommonPermissionListener;

import java.util.HashMap;

/*
 * Holds cross-process permission listeners and delivers the permission result to them.
 */
public class PermissionCallbacks extends MultiProcessCallbackBase {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile PermissionCallbacks instance = null;
    private static HashMap<String, RemoteCallbackList<ICommonPermissionListener>> listeners = new HashMap<>();

    /**
     * Double-checked locking: only the first callers take the class lock, and the inner check
     * keeps construction to one.
     */
    public static PermissionCallbacks getInstance() {

        if (instance == null) {
            synchronized (PermissionCallbacks.class) {
                if (instance == null) {
                    instance = new PermissionCallbacks();
                }
            }
        }
        return instance;
    }

    @Override
    public void broadcastPermissionListener(String permission, final String rationale) throws RemoteException {
        Logger2.log(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + permission + StringDecoder2.decodeString("") + rationale);
        // Remove, not get: the entry is consumed here, which makes the result one-shot per
        // registration.
        RemoteCallbackList<ICommonPermissionListener> callbackList = listeners.remove(permission);
        if (callbackList == null) {
            return;
        }
        // Paired with finishBroadcast below; there is no per-listener catch, so a RemoteException
        // from a listener call propagates to the caller as the method declares.
        final int N = callbackList.beginBroadcast();
        for (int i = 0; i < N; i++) {
            ICommonPermissionListener broadcastItem = callbackList.getBroadcastItem(i);
            if (broadcastItem != null) {
                Logger2.log(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + permission + StringDecoder2.decodeString("") + rationale);
                // A null rationale means granted; any non-null value, even an empty string, is
                // passed to onDenied.
                if (rationale == null) {
                    broadcastItem.onGranted();
                } else {
                    broadcastItem.onDenied(rationale);
                }
            }
        }
        callbackList.finishBroadcast();
        // Kill after the broadcast unregisters the listener, since this list is no longer in the
        // map.
        callbackList.kill();
    }

    @Override
    public void registerPermissionListener(String permission, final ICommonPermissionListener listener) throws RemoteException {
        // A null listener is dropped before any list is created, so nothing is stored for that
        // permission.
        if (listener == null) {
            return;
        }
        Logger2.log(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        RemoteCallbackList<ICommonPermissionListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(listener);
        // Replaces any list already waiting under this permission.
        listeners.put(permission, callbackList);
    }
}
