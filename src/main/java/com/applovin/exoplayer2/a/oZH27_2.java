/*
 * Bridges two captured values into two callbacks: invoke forwards to a.IU4qU8J, and FNpy decides
 * whether to start a background startup task for an app key. Each stage is wrapped so that any
 * Throwable goes to CrashReporter, keyed by a class or instance, and a stage already reported is
 * skipped on later calls. The task starts only when the settings flag and the user flag are both
 * on, and only while StartupTask.started is still false.
 */
package com.applovin.exoplayer2.a;

import checks.Preconditions;

import app.sync2.DebugLog;

import app.crash.CrashReporter;

import prefs.Settings;
import prefs.UserSettings;

import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.l.p;
import com.facebook.internal.IvBaXLm;
import com.facebook.internal.Locs_2;

import tracking.Features;
import tracking.StartupTask;

public final class oZH27_2 implements p.a, Features.Callback, IvBaXLm.FNpy_2 {

    public final Object first;

    public final Object second;

    public oZH27_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object o) {
        a.IU4qU8J((b.a) this.first, (m) this.second, (b) o);
    }

    public final void FNpy() {
        Locs_2 settings = (Locs_2) this.first;
        String appKey = (String) this.second;
        StartupTask startupTask = StartupTask.INSTANCE;
        if (!CrashReporter.isReported(StartupTask.class)) {
            try {
                Preconditions.checkNotNull(appKey, DebugLog.decodeString(""));
                // Starts as false, so a skipped or failed UserSettings load keeps the task from
                // starting.
                boolean enabled = false;
                // A null settings object counts as the feature being off.
                boolean featureOn = settings != null && settings.OySf;
                Settings sdkSettings = Settings.INSTANCE;
                UserSettings userSettings = UserSettings.INSTANCE;
                if (!CrashReporter.isReported(UserSettings.class)) {
                    try {
                        UserSettings.INSTANCE.load();
                        enabled = UserSettings.flag.isEnabled();
                    } catch (Throwable th) {
                        CrashReporter.report(th, UserSettings.class);
                    }
                }
                if (featureOn && enabled) {
                    StartupTask task = StartupTask.INSTANCE;
                    task.getClass();
                    if (!CrashReporter.isReported(task)) {
                        try {
                            if (!StartupTask.started) {
                                // The flag is set before the work is submitted, so even if execute
                                // throws, later calls do not retry.
                                StartupTask.started = true;
                                Settings.getExecutor().execute(new com.anythink.basead.ui.FNpy_2(appKey, 1));
                            }
                        } catch (Throwable th) {
                            CrashReporter.report(th, task);
                        }
                    }
                }
            } catch (Throwable th2) {
                CrashReporter.report(th2, StartupTask.class);
            }
        }
    }
}
