package com.applovin.exoplayer2.support;

import checks.Preconditions;

import prefs.ConfirmDialog;
import prefs.PrefsItem;
import app.sync2.DebugLog;
import app.session.SessionManager;

import collections.ListUtils;

import java.util.List;

public final class GB4ZAWr_2 implements Runnable {
    public final int nlLVWt;
    public final Object yABiriM;
    public final Object krYx;

    @Override
    public final void run() {
        switch (nlLVWt) {
            case 0:
                g.a.Kpw((g.a) this.yABiriM, (g) krYx);
                return;
            case 1:
                final PrefsItem.ApiKey apiKey = (PrefsItem.ApiKey) yABiriM;
                final ConfirmDialog dialog = (ConfirmDialog) krYx;
                final int mode = ConfirmDialog.mode;
                Preconditions.checkNotNull(apiKey, DebugLog.decodeString(""));
                Preconditions.checkNotNull(dialog, DebugLog.decodeString(""));
                ((PrefsItem.Callback) apiKey).invoke();
                return;
            default:
                final Integer n = (Integer) yABiriM;
                final List list = (List) krYx;
                Preconditions.checkNotNull(list, DebugLog.decodeString(""));
                if (ListUtils.contains(SessionManager.successCodes, n)) {
                    return;
                }
                SessionManager.INSTANCE.getClass();
                DebugLog.decodeString("");
                if (!ListUtils.contains(SessionManager.retryCodes, n)) {
                    return;
                }
                // After five requeues the cache is dropped instead of growing further
                if (SessionManager.retryCount >= 5) {
                    SessionManager.getCache().clear();
                    SessionManager.retryCount = 0;
                    return;
                }
                SessionManager.getCache().addAll(0, list);
                ++SessionManager.retryCount;
                return;
        }
    }

    public GB4ZAWr_2(final int type, final Object first, final Object second) {
        this.nlLVWt = type;
        this.yABiriM = first;
        this.krYx = second;
    }
}
