package com.applovin.exoplayer2.support;

import app.callback.Callback2;
import app.callback.Holder;
import app.core.ColorSpace;
import app.crash.CrashReporter;
import app.sync2.DebugLog;

import checks.Preconditions;

import video.VideoResetTask;

import com.facebook.appevents.Kpw_2;

import tracking.ApiKey;
import tracking.BindTargetContinuation;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OySf_2 implements Runnable {
    public final int nlLVWt;
    public final Object yABiriM;
    public final Object krYx;

    @Override
    public final void run() {
        switch (nlLVWt) {
            case 0:
            g.a.MYTYb1x((g.a) yABiriM, (g) krYx);
            return;
            case 1:
            com.applovin.exoplayer2.m.n.a.z4((com.applovin.exoplayer2.m.n.a) yABiriM, (com.applovin.exoplayer2.c.e) krYx);
            return;
            case 2:
            final VideoResetTask videoResetTask = (VideoResetTask) krYx;
            final View view = (View) yABiriM;
            final HashMap instance = VideoResetTask.INSTANCE;
            if (CrashReporter.isReported(VideoResetTask.class)) {
                return;
            }
            try {
                Preconditions.checkNotNull(view, DebugLog.decodeString(""));
                Preconditions.checkNotNull(videoResetTask, DebugLog.decodeString(""));
                if (view instanceof EditText) {
                    videoResetTask.register(view);
                }
            }
            catch (Throwable t) {
                CrashReporter.report(t, VideoResetTask.class);
            }
            return;
            case 3:
            final String evaluate = (String) yABiriM;
            final Kpw_2 adRecord = (Kpw_2) krYx;
            final ApiKey instance2 = ApiKey.INSTANCE;
            if (CrashReporter.isReported(ApiKey.class)) {
                return;
            }
            try {
                Preconditions.checkNotNull(evaluate, DebugLog.decodeString(""));
                Preconditions.checkNotNull(adRecord, DebugLog.decodeString(""));
                final BindTargetContinuation instance3 = BindTargetContinuation.INSTANCE;
                final List singletonList = ColorSpace.singletonList(adRecord);
                if (CrashReporter.isReported(BindTargetContinuation.class)) {
                    return;
                }
                try {
                    DebugLog.decodeString("");
                    DebugLog.decodeString("");
                    BindTargetContinuation.INSTANCE.record(BindTargetContinuation.ApiKey.second, evaluate, singletonList);
                }
                catch (Throwable t3) {
                    CrashReporter.report(t3, BindTargetContinuation.class);
                }
            }
            catch (Throwable t2) {
                CrashReporter.report(t2, ApiKey.class);
            }
            return;
            default:
            final Map.Entry entry = (Map.Entry) yABiriM;
            final Holder holder = (Holder) krYx;
            ((Callback2) entry.getKey()).onResult(holder);
        }
    }

    public OySf_2(final int type, final Object first, final Object second) {
        this.nlLVWt = type;
        this.yABiriM = first;
        this.krYx = second;
    }
}
