/*
 * Runs the sdk's startup sequence in one task: it prepares stored state, schedules follow-up
 * tasks, gathers device and app data, logs a summary, attaches to an activity, and then marks the
 * sdk initialized with a_5.a(true). Any Throwable along the way stops the remaining steps and
 * marks it uninitialized with a_5.a(false). The finally block then runs an().a(), optionally
 * applies a timeout from settings, and logs the elapsed time. The private helpers are called from
 * run() with b() first and a() after it.
 */
package com.applovin.impl.sdk.f;

import app.sync2.DebugLog;

import format.Log2;

import text.TextAppender;

import android.app.Activity;

import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.e_2;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class n extends a {

    /**
     * This is the same sdk the parent receives; it is kept here for the static accessor and the
     * helpers.
     */
    private final com.applovin.impl.sdk.n a_5;

    public n(com.applovin.impl.sdk.n sdk) {
        super(DebugLog.decodeString(""), sdk);
        this.a_5 = sdk;
    }

    public static com.applovin.impl.sdk.n a(n task) {
        return task.a_5;
    }

    @Override
    public void run() {
        // Start time for the duration logged in finally; for example, a start of 1000 ms and an
        // end of 1450 ms logs 450.
        final long initSdkStartTime = System.currentTimeMillis();

        if (com.applovin.impl.sdk.w.a()) {
            a(DebugLog.decodeString("") + AppLovinSdk.VERSION + DebugLog.decodeString(""));
        }

        try {
            a_5.V().d();
            a_5.V().c(com.applovin.impl.sdk.e.f.e);
            a_5.V().c(com.applovin.impl.sdk.e.f.f);

            a_5.ad().a(f());
            a_5.ad().b(f());

            // Task b is handed to U() with queue o.a.a instead of being run here.
            a_5.U().a(new b(a_5), o.a.a);

            a_5.X().e();
            a_5.aj().a();

            if (Utils.isPubInDebugMode(f(), a_5)) {
                a_5.h();
            }

            a_5.ap().a();

            b();

            // When the dY setting is true, ab.a runs on the UI thread, posted from this task.
            if (a_5.a(com.applovin.impl.sdk.d.b.dY).booleanValue()) {
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.applovin.impl.sdk.ab.a(a_5);
                    }
                });
            }

            a();

            // This line is reached only if every earlier step returned without throwing.
            a_5.a(true);

            a_5.W().c();

            // Track an app_open event
            ((EventServiceImpl) a_5.w()).maybeTrackAppOpenEvent();

            // I().a() runs in two cases: I().b() holds while e() is false, or the h setting is on,
            // the publisher is in debug mode per N(), and f() holds.
            if ((a_5.I().b() && !a_5.e()) || (a_5.a(com.applovin.impl.sdk.d.a.h).booleanValue() && Utils.isPubInDebugMode(a_5.N(), a_5) && a_5.f())) {
                a_5.I().a();
            }
        } catch (Throwable t) {
            if (com.applovin.impl.sdk.w.a()) {
                com.applovin.impl.sdk.w.c(DebugLog.decodeString(""), DebugLog.decodeString(""), t);
            }

            a_5.a(false);
        } finally {
            a_5.an().a();

            // When aE is true, the aF value is passed to a_5.a(long), whether or not
            // initialization succeeded.
            if (a_5.a(com.applovin.impl.sdk.d.b.aE).booleanValue()) {
                long timeoutChangedAt = a_5.a(com.applovin.impl.sdk.d.b.aF).longValue();
                a_5.a(timeoutChangedAt);
            }

            if (com.applovin.impl.sdk.w.a()) {
                StringBuilder logMessageBuilder = new StringBuilder();
                logMessageBuilder.append(DebugLog.decodeString(""));
                TextAppender.append(logMessageBuilder, AppLovinSdk.VERSION, "");
                logMessageBuilder.append(a_5.d() ? DebugLog.decodeString("") : DebugLog.decodeString(""));
                logMessageBuilder.append(DebugLog.decodeString("")).append(System.currentTimeMillis() - initSdkStartTime).append(DebugLog.decodeString(""));

                a(logMessageBuilder.toString());
            }
        }
    }

    private void a() {
        // There is nothing to do if E() already reports true.
        if (a_5.E().a()) return;

        Activity activity = a_5.aq();
        if (activity != null) {
            a_5.E().a(activity);
        } else {
            // No activity yet: retry once a second has passed
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    a_5.E().a(a_5.ah().a());
                }
            };

            // The z task runs after 1000 ms on queue o.a.a and uses whatever ah().a() returns at
            // that time.
            a_5.U().a(new z(a_5, true, action), o.a.a, TimeUnit.SECONDS.toMillis(1));
        }
    }

    private void b() {
        if (a_5.e()) {
            return;
        }

        // Decides whether errorMessage comes from X().k().b or from a fixed decoded string, and is
        // also logged as a value below.
        final boolean initialized = a_5.M().d();
        String errorMessage = initialized ? Log2.buildLogMessage(new StringBuilder(), a_5.X().k().b, "")
                : DebugLog.decodeString("");

        final Map<String, Object> deviceInfo = a_5.X().d();
        final Map<String, Object> applicationInfo = a_5.X().c();

        com.applovin.impl.sdk.utils.l logBuilder = new com.applovin.impl.sdk.utils.l();

        logBuilder.a().a(DebugLog.decodeString(""));
        logBuilder.a(DebugLog.decodeString(""))
                .a(DebugLog.decodeString(""), AppLovinSdk.VERSION)
                .a(DebugLog.decodeString(""), a_5.a(com.applovin.impl.sdk.d.b.dE))
                .a(DebugLog.decodeString(""), e_2.a())
                .a(DebugLog.decodeString(""), a_5.an().c());

        logBuilder.a(DebugLog.decodeString(""))
                .a(DebugLog.decodeString(""), Utils.getAndroidOSInfo())
                .a(DebugLog.decodeString(""), errorMessage)
                .a(DebugLog.decodeString(""), deviceInfo.get(DebugLog.decodeString("")))
                .a(DebugLog.decodeString(""), deviceInfo.get(DebugLog.decodeString("")))
                .a(DebugLog.decodeString(""), deviceInfo.get(DebugLog.decodeString("")))
                .a(DebugLog.decodeString(""), deviceInfo.get(DebugLog.decodeString("")));

        logBuilder.a(DebugLog.decodeString(""))
                .a(DebugLog.decodeString(""), applicationInfo.get(DebugLog.decodeString("")))
                .a(DebugLog.decodeString(""), applicationInfo.get(DebugLog.decodeString("")))
                .a(DebugLog.decodeString(""), Integer.valueOf(Utils.getExoPlayerVersionCode()));

        logBuilder.a(DebugLog.decodeString("")).a(DebugLog.decodeString(""), a_5.A()).a(DebugLog.decodeString(""), a_5.t()).a(DebugLog.decodeString(""), com.applovin.impl.sdk.utils.q.a(a_5)).a(DebugLog.decodeString(""), Boolean.valueOf(a_5.L().a())).a(DebugLog.decodeString(""), Boolean.valueOf(initialized));

        logBuilder.a(DebugLog.decodeString(""))
                .a(com.applovin.impl.sdk.k.a(f()));

        logBuilder.a();

        // Unlike the other logs in this class, this call is not wrapped in a w.a() check, and it
        // is skipped only when e() is true.
        com.applovin.impl.sdk.w.f(DebugLog.decodeString(""), logBuilder.toString());
    }
}
