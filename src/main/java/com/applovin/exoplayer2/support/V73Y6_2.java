package com.applovin.exoplayer2.support;

import checks.Preconditions;

import app.crash.CrashReporter;
import app.sync2.DebugLog;

import collections.ChartConfig;

import tracking.ApiKey;
import tracking.BindTargetContinuation;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public final class V73Y6_2 implements Runnable {
    public final int nlLVWt;
    public final Object yABiriM;
    public final Object krYx;
    public final Serializable Lz;

    @Override
    public final void run() {
        switch (nlLVWt) {
            case 0:
            g.a.FNpy((g.a) yABiriM, (g) krYx, (Exception) Lz);
            return;
            default:
            final Context context = (Context) yABiriM;
            final String s = (String) krYx;
            final String s2 = (String) Lz;
            final ApiKey instance = ApiKey.INSTANCE;
            if (CrashReporter.isReported(ApiKey.class)) {
                return;
            }
            try {
                Preconditions.checkNotNull(context, DebugLog.decodeString(""));
                final SharedPreferences sharedPreferences = context.getSharedPreferences(s, 0);
                final String key = Preconditions.concat(DebugLog.decodeString(""), s2);
                // A stored timestamp means this value was already recorded once
                if (sharedPreferences.getLong(key, 0L) != 0L) {
                    return;
                }
                final BindTargetContinuation instance2 = BindTargetContinuation.INSTANCE;
                if (!CrashReporter.isReported(BindTargetContinuation.class)) {
                    try {
                        Preconditions.checkNotNull(s2, DebugLog.decodeString(""));
                        instance2.record(BindTargetContinuation.ApiKey.first, s2, ChartConfig.type);
                    }
                    catch (Throwable t2) {
                        CrashReporter.report(t2, BindTargetContinuation.class);
                    }
                }
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong(key, System.currentTimeMillis());
                edit.apply();
            }
            catch (Throwable t) {
                CrashReporter.report(t, ApiKey.class);
            }
        }
    }

    public V73Y6_2(final Object first, final Object second, final Serializable extra, final int type) {
        this.nlLVWt = type;
        this.yABiriM = first;
        this.krYx = second;
        this.Lz = extra;
    }
}
