/*
 * Holds process-wide SDK state in one lazily created instance: app id and key, a JSON config, an
 * application Context and a weakly held Context. Callers fill it through the setters and other
 * classes read it back; PrefsStore, for example, reads the Context here and falls back to defaults
 * until setContext has run. The id and key getters turn null or empty values into EMPTY, so they
 * never return null. Unless skipConfig is true, each initConfig call builds the config again from
 * scratch.
 */
package com.anythink.expressad.foundation.context;

import app.sync2.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkContext {
    public static final String EMPTY = "";
    private String appId;
    private String appKey;
    private JSONObject config;
    private boolean initialized;
    private int state = 0;
    private boolean skipConfig = false;
    private Context context;
    private WeakReference<Activity> weakActivity;
    private WeakReference<Context> weakContext;
    /**
     * volatile makes the double-checked locking in getInstance work, so another thread never sees
     * a partly built instance.
     */
    private volatile static SdkContext instance;

    public static SdkContext getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (SdkContext.class) {
                if (instance == null) {
                    instance = new SdkContext();
                }
            }
        }
        return instance;
    }

    private SdkContext() {
    }

    /**
     * Returns null when no Context has been set or when getPackageName throws.
     */
    public final String getPackageName() {
        try {
            if (context != null) {
                return context.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void initConfig() {
        if (skipConfig) {
            return;
        }
        try {
            // A fresh object replaces any earlier config, so entries put there before are lost and
            // only the single entry with value 0 remains.
            config = new JSONObject();
            config.put(DebugLog.decodeString(""), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Returns null before setWeakContext has been called, or after the referenced Context has been
     * garbage collected.
     */
    public final Context getWeakContext() {
        WeakReference<Context> wfContext = weakContext;
        if (wfContext == null) {
            return null;
        }
        return wfContext.get();
    }

    public final int getState() {
        return state;
    }

    public final JSONObject getConfig() {
        return config;
    }

    public final String getAppId() {
        // TextUtils.isEmpty treats null and "" alike, so an appId of null returns EMPTY.
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        return EMPTY;
    }

    public final String getAppKey() {
        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        }
        return EMPTY;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    private void setState(int state) {
        this.state = state;
    }

    private void setConfig(JSONObject config) {
        this.config = config;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Each call replaces the previous reference. Passing null gives a reference whose get returns
     * null.
     */
    public final void setWeakContext(Context context) {
        weakContext = new WeakReference<>(context);
    }
}
