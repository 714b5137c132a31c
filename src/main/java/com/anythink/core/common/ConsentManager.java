/*
 * Tracks a three-state consent flag read from a content provider. While the flag is true, it
 * registers a broadcast receiver and keeps the ad models that the receiver looks up by unit id.
 * init stores the context and, once per instance, queries the provider and then registers the
 * receiver on the task executor. addListener and removeListener do nothing unless the flag is
 * true. Static accessors expose the private state to ConsentReceiver, and cachedStatus keeps a
 * text column from the last provider row read.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.bidding.AdBaseModel;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.core.common.task.TaskExecutor;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentManager {
    private static volatile ConsentManager sInstance;
    private static final String KEY_STATUS_FLAG = DebugLog.decodeString("");
    private static final String KEY_VALUE = DebugLog.decodeString("");

    public static final String ACTION_SETTING_UPDATE = DebugLog.decodeString("");
    public static final String ACTION_CONSENT_UPDATE = DebugLog.decodeString("");
    public static final String ACTION_STATUS_UPDATE = DebugLog.decodeString("");
    public static final String CONTENT_URI = DebugLog.decodeString("");

    private Context appContext;
    /**
     * Stays null until init's query returns a usable row; getConsentState reports that case as -1.
     */
    private volatile Boolean consentFlag;
    /**
     * The ad most recently added, which ConsentReceiver checks before scanning the list.
     */
    private AdBaseModel currentAd;
    /**
     * A copy-on-write list, so the receiver can iterate it while ads are added or removed without
     * a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<AdBaseModel> listeners;

    public BroadcastReceiver statusReceiver;
    /**
     * Makes the provider query and receiver registration happen at most once per instance, however
     * often init is called.
     */
    private final AtomicBoolean initialized;
    private static volatile String cachedStatus;

    private ConsentManager() {
        this.listeners = new CopyOnWriteArrayList<>();
        this.initialized = new AtomicBoolean(false);
    }

    public static ConsentManager getInstance() {
        if (sInstance == null) {
            synchronized (ConsentManager.class) {
                if (sInstance == null) {
                    sInstance = new ConsentManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 移除监听器
     */
    public final void removeListener(AdBaseModel ad) {
        if (consentFlag == null || ad == null || !consentFlag)
            return;
        // Clears currentAd even when the removed ad is not the current one.
        this.currentAd = null;
        try {
            this.listeners.remove(ad);
        } catch (Exception e) {
        }
    }

    /**
     * 初始化Consent系统
     */
    public final void init(Context context) {
        // Stored immediately, but registerIfReady reads it later on the executor thread.
        this.appContext = context;
        final ConsentManager manager = this;
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                // The flag is set before the try, so a failed query or registration is never
                // retried.
                if (initialized.compareAndSet(false, true)) {
                    try {
                        // 查询状态后注册接收器
                        consentFlag = getConsentFromProvider();
                        registerStatusReceiver(manager);
                    } catch (Throwable e) {
                    }
                }
            }
        });
    }

    /**
     * 注册状态接收器
     */
    private void registerIfReady() {
        // Registers only when consent is known to be true and a context is available.
        if (this.consentFlag == null || !this.consentFlag || this.appContext == null)
            return;
        try {
            this.statusReceiver = new ConsentReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(EncodeUtil.decode(ACTION_SETTING_UPDATE));
            filter.addAction(EncodeUtil.decode(ACTION_CONSENT_UPDATE));
            filter.addAction(EncodeUtil.decode(ACTION_STATUS_UPDATE));
            // Registers with Android, not with BroadcastDispatcher; ConsentReceiver handles the
            // three actions added above.
            this.appContext.registerReceiver(this.statusReceiver, filter);
        } catch (Throwable e) {
        }
    }

    /**
     * 释放资源
     */
    private void releaseReceiver(Context context) {
        // Besides unregistering, it drops the ad list and context. ConsentReceiver checks the list
        // for null before scanning it.
        if (statusReceiver == null || context == null)
            return;
        try {
            context.unregisterReceiver(statusReceiver);
        } catch (Throwable e) {
        }
        this.currentAd = null;
        this.listeners.clear();
        this.listeners = null;
        statusReceiver = null;
        appContext = null;
    }

    /**
     * 获取当前Consent状态
     */
    public final int getConsentState() {
        if (consentFlag != null) {
            // Maps true to 1 and false to 0; -1 below means not yet known.
            return consentFlag ? 1 : 0;
        }
        return -1;
    }

    /**
     * 获取缓存的状态
     */
    public static String getCachedStatusText() {
        try {
            // Returns an empty string until a provider row has filled cachedStatus.
            if (cachedStatus == null) return "";
            return String.format(DebugLog.decodeString(""), cachedStatus);
        } catch (Throwable e) {
            return "";
        }
    }
    
    /**
     * 从ContentProvider查询Consent状态
     */
    private static Boolean queryConsentFromProvider() {
        Boolean result = null;
        Context context = InitManager.getInstance().getContext();

        if (context == null || context.getContentResolver() == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            // If the query fails, the cursor stays null and the method returns null.
            cursor = context.getContentResolver().query(Uri.parse(EncodeUtil.decode(CONTENT_URI)), null, null, null, null);
        } catch (Throwable ignored) {
        }

        if (cursor != null) {
            // Reads every row, so later rows overwrite both result and cachedStatus, and the last
            // qualifying row wins.
            while (cursor.moveToNext()) {
                try {
                    String value = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                    // Only values matching one of the accepted strings are parsed.
                    // Boolean.parseBoolean returns true only for "true" in any case, so any other
                    // accepted value gives false.
                    if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase(DebugLog.decodeString("")) && 
                        (value.equalsIgnoreCase(DebugLog.decodeString("")) || 
                         value.equalsIgnoreCase(DebugLog.decodeString("")))) {
                        result = Boolean.parseBoolean(value);
                    }
                } catch (Throwable ignored) {
                }
                try {
                    // Read independently of the consent value, so the status text updates even
                    // when that value is rejected.
                    cachedStatus = cursor.getString(cursor.getColumnIndex(DebugLog.decodeString("")));
                } catch (Exception ignored) {
                }
            }
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    /**
     * 添加监听器
     */
    public final void addListener(AdBaseModel ad) {
        if (consentFlag == null || ad == null || !consentFlag)
            return;
        // Replaces currentAd on every add; earlier ads stay reachable through the list.
        this.currentAd = ad;
        this.listeners.add(ad);
    }

    /**
     * 外部调用：从ContentProvider获取Consent状态
     */
    public static Boolean getConsentFromProvider() {
        return queryConsentFromProvider();
    }

    // ==================== Static Accessors for ConsentReceiver ====================

    public static AdBaseModel getCurrentAdOf(ConsentManager manager) {
        return manager.currentAd;
    }

    public static CopyOnWriteArrayList getListeners(ConsentManager manager) {
        return manager.listeners;
    }

    // ==================== Private Accessors ====================

    private AdBaseModel getCurrentListener() {
        return this.currentAd;
    }

    public static AtomicBoolean getInitialized(ConsentManager manager) {
        return manager.initialized;
    }

    /**
     * 设置状态标志
     */
    public static Boolean setConsentFlag(ConsentManager manager, Boolean flag) {
        manager.consentFlag = flag;
        return flag;
    }

    /**
     * 满足条件时注册状态接收器
     */
    public static void registerStatusReceiver(ConsentManager manager) {
        manager.registerIfReady();
    }
}
