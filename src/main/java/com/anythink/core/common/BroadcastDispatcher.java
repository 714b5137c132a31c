/*
 * Keeps an in-process registry of broadcast receivers, matches intents against their filters, and
 * delivers matched intents on the main looper. enqueueIfMatched does the matching under the
 * receiverMap lock, queues a PendingBroadcast, and posts at most one MSG_DISPATCH. The handler
 * then runs deliverPending, which drains the queue outside the lock and calls each receiver's
 * onReceive. receiverMap, actionMap and pendingBroadcasts are all guarded by the receiverMap
 * monitor. Unregistering marks entries as removed so that broadcasts already queued skip them.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.media.session.ufoLg_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

/**
 * 广播调度器
 * 用于管理广播的注册、注销和分发
 */
public final class BroadcastDispatcher {

    private static final boolean DEBUG = false;
    private static final String TAG = DebugLog.decodeString("");
    
    // 消息类型常量
    public static final int MSG_DISPATCH = 1;
    
    // 单例实例
    private static BroadcastDispatcher sInstance;
    /**
     * Guards only the creation of the singleton; the registry maps use the receiverMap monitor
     * instead.
     */
    private static final Object LOCK = new Object();
    
    private final Context context;
    private final Handler handler;
    /**
     * Each registerReceiver call adds one entry here, and the same entry objects are also placed
     * in actionMap. A flag set through one map is therefore seen through the other.
     */
    private final HashMap<BroadcastReceiver, ArrayList<ReceiverEntry>> receiverMap = new HashMap<>();
    /**
     * Index from an action string to every entry whose filter lists that action; enqueueIfMatched
     * reads only this map to find candidates.
     */
    private final HashMap<String, ArrayList<ReceiverEntry>> actionMap = new HashMap<>();
    /**
     * Matched broadcasts waiting for deliverPending; filled and drained only while holding the
     * receiverMap lock.
     */
    private final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();
    
    private BroadcastDispatcher(Context context) {
        this.context = context;
        // Bound to the main looper, so deliveries triggered by MSG_DISPATCH call onReceive on the
        // main thread.
        this.handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DISPATCH:
                        deliverPending();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }
    
    /**
     * 获取单例实例
     */
    public static BroadcastDispatcher getInstance(Context context) {
        synchronized (LOCK) {
            if (sInstance == null) {
                // Stores the application context so the singleton never keeps a shorter-lived
                // context; the context passed by later callers is ignored.
                sInstance = new BroadcastDispatcher(context.getApplicationContext());
            }
            return sInstance;
        }
    }
    
    /**
     * 尝试分发广播
     */
    private void dispatchIfMatched(Intent intent) {
        // Delivers on the calling thread right away. The MSG_DISPATCH posted during enqueue then
        // finds an empty queue and returns.
        if (enqueueIfMatched(intent)) {
            deliverPending();
        }
    }
    
    /**
     * 注册广播接收器
     */
    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receiverMap) {
            // A new entry is created on every call, so registering the same receiver twice with
            // the same action delivers each matching broadcast to it twice.
            ReceiverEntry entry = new ReceiverEntry(filter, receiver);
            ArrayList<ReceiverEntry> entries = receiverMap.get(receiver);
            
            if (entries == null) {
                entries = new ArrayList<>(1);
                receiverMap.put(receiver, entries);
            }
            entries.add(entry);
            
            // 添加到action映射
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<ReceiverEntry> actionEntries = actionMap.get(action);
                if (actionEntries == null) {
                    actionEntries = new ArrayList<>(1);
                    actionMap.put(action, actionEntries);
                }
                actionEntries.add(entry);
            }
        }
    }
    
    /**
     * 注销广播接收器
     */
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receiverMap) {
            ArrayList<ReceiverEntry> entries = receiverMap.remove(receiver);
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    ReceiverEntry entry = entries.get(i);
                    // Queued PendingBroadcasts still hold this entry; the flag makes
                    // deliverPending skip it.
                    entry.removed = true;
                    
                    for (int j = 0; j < entry.filter.countActions(); j++) {
                        String action = entry.filter.getAction(j);
                        ArrayList<ReceiverEntry> actionEntries = actionMap.get(action);
                        if (actionEntries != null) {
                            // Walks backwards so that remove(k) does not shift entries not yet
                            // visited. It compares by receiver identity, so one pass clears every
                            // entry of this receiver under the action.
                            for (int k = actionEntries.size() - 1; k >= 0; k--) {
                                ReceiverEntry e = actionEntries.get(k);
                                if (e.receiver == receiver) {
                                    e.removed = true;
                                    actionEntries.remove(k);
                                }
                            }
                            // Empty lists are dropped so that actionMap.get returns null for
                            // actions with no receivers left.
                            if (actionEntries.size() <= 0) {
                                actionMap.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 如果匹配则加入待分发队列
     * @return true 表示有接收器匹配
     */
    public final boolean enqueueIfMatched(Intent intent) {
        synchronized (receiverMap) {
            String action = intent.getAction();
            // The MIME type is resolved through the content resolver so that filters declaring
            // data types can match intents that carry only a URI.
            String type = intent.resolveTypeIfNeeded(context.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // 0x8 为 Intent.FLAG_DEBUG_LOG_RESOLUTION
            boolean debugLogResolution = (intent.getFlags() & 0x8) != 0;
            
            if (debugLogResolution) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                intent.toString();
            }
            
            // Candidates are looked up by action alone, so an intent whose action has no
            // registered entry returns false without checking any filter.
            ArrayList<ReceiverEntry> actionEntries = actionMap.get(intent.getAction());
            if (actionEntries != null) {
                if (debugLogResolution) {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("").concat(String.valueOf(actionEntries));
                }
                
                ArrayList<ReceiverEntry> matchedEntries = null;
                
                for (int i = 0; i < actionEntries.size(); i++) {
                    ReceiverEntry entry = actionEntries.get(i);
                    
                    if (debugLogResolution) {
                        DebugLog.decodeString("");
                        DebugLog.decodeString("");
                        Objects.toString(entry.filter);
                    }
                    
                    // Prevents adding an entry twice in one pass; for example, a filter that lists
                    // the same action twice places its entry in this list twice.
                    if (entry.matched) {
                        if (debugLogResolution) {
                            DebugLog.decodeString("");
                            DebugLog.decodeString("");
                        }
                    } else {
                        // IntentFilter.match returns a non-negative category on a match and a
                        // negative NO_MATCH_* code otherwise; the last argument is only a log tag.
                        int matchResult = entry.filter.match(action, type, scheme, data, categories, 
                                DebugLog.decodeString(""));
                        
                        if (matchResult >= 0) {
                            if (debugLogResolution) {
                                DebugLog.decodeString("");
                                DebugLog.decodeString("");
                                Integer.toHexString(matchResult);
                            }
                            if (matchedEntries == null) {
                                matchedEntries = new ArrayList<>();
                            }
                            matchedEntries.add(entry);
                            entry.matched = true;
                        } else if (debugLogResolution) {
                            String reason = DebugLog.decodeString("");
                            // The codes -4, -3, -2 and -1 are IntentFilter's NO_MATCH_CATEGORY,
                            // NO_MATCH_ACTION, NO_MATCH_DATA and NO_MATCH_TYPE.
                            switch (matchResult) {
                                case -4:
                                    reason = DebugLog.decodeString("");
                                    break;
                                case -3:
                                    reason = DebugLog.decodeString("");
                                    break;
                                case -2:
                                    reason = DebugLog.decodeString("");
                                    break;
                                case -1:
                                    reason = DebugLog.decodeString("");
                                    break;
                            }
                            DebugLog.decodeString("");
                            DebugLog.decodeString("").concat(reason);
                        }
                    }
                }
                
                if (matchedEntries != null) {
                    // 重置matched标志
                    for (int i = 0; i < matchedEntries.size(); i++) {
                        // The flag must be cleared before returning; otherwise these entries would
                        // be treated as already matched and skipped on every later intent.
                        matchedEntries.get(i).matched = false;
                    }
                    
                    // 加入待分发队列
                    pendingBroadcasts.add(new PendingBroadcast(intent, matchedEntries));
                    
                    // One pending message is enough, because deliverPending drains everything
                    // queued up to that point.
                    if (!handler.hasMessages(MSG_DISPATCH)) {
                        handler.sendEmptyMessage(MSG_DISPATCH);
                    }
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * 分发待处理的广播
     */
    public final void deliverPending() {
        // Repeats until the queue is empty, so broadcasts enqueued by receivers during onReceive
        // are delivered in the same call.
        while (true) {
            int count;
            PendingBroadcast[] broadcasts;
            
            synchronized (receiverMap) {
                count = pendingBroadcasts.size();
                if (count <= 0) {
                    return;
                }
                
                // Takes a snapshot and clears the queue under the lock, then runs callbacks
                // outside it. Other threads can therefore register, unregister or enqueue while
                // receivers run.
                broadcasts = new PendingBroadcast[count];
                pendingBroadcasts.toArray(broadcasts);
                pendingBroadcasts.clear();
            }
            
            for (int i = 0; i < count; i++) {
                PendingBroadcast pending = broadcasts[i];
                int receiverCount = pending.receivers.size();
                
                for (int j = 0; j < receiverCount; j++) {
                    ReceiverEntry entry = pending.receivers.get(j);
                    // Read without the lock; an unregister that races with this loop may still
                    // allow one last delivery.
                    if (!entry.removed) {
                        entry.receiver.onReceive(context, pending.intent);
                    }
                }
            }
        }
    }
    
    /**
     * 接收器条目
     */
    public static final class ReceiverEntry {
        /**
         * Scratch state that is set only during a single enqueueIfMatched pass and reset before
         * that call returns.
         */
        public boolean matched;
        /**
         * Set once by unregisterReceiver and never cleared.
         */
        public boolean removed;
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        
        public ReceiverEntry(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
        
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(128);
            sb.append(DebugLog.decodeString(""));
            sb.append(this.receiver);
            sb.append(DebugLog.decodeString(""));
            sb.append(this.filter);
            if (this.removed) {
                sb.append(DebugLog.decodeString(""));
            }
            return ufoLg_2.OJoNCH("", sb);
        }
    }
    
    /**
     * 待分发的广播
     */
    public static final class PendingBroadcast {
        /**
         * The receiver list is fixed at enqueue time, so receivers registered afterwards do not
         * get this intent.
         */
        public final Intent intent;
        public final ArrayList<ReceiverEntry> receivers;
        
        public PendingBroadcast(Intent intent, ArrayList<ReceiverEntry> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }
}
