/*
 * Produces one ANR report at a time for this process, taken either from the live ActivityManager
 * error state or from a trace file caught by a FileObserver. startWatching2 stores traces in
 * pendingTrace, collectAnr uses one only when no new live error state for this pid is found, and
 * isFromPending tells which source the last report used. All state is static and shared by the
 * whole process.
 */
package com.ralnevan.insight.anr;

import app.sync2.DebugLog;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralnevan.insight.CrashLogger;
import com.ralnevan.insight.TraceReader;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.ReportSanitizer;
import com.ralnevan.insight.util2.StackTraces;

import org.json.JSONObject;

public class AnrMonitor2 {
    private static ActivityManager.ProcessErrorStateInfo lastErrorState = null;
    private static long lastReportTime = -1;
    private static String pendingTrace;
    private static boolean reportedFromPending;
    private static FileObserver traceObserver;

    /**
     * Returns null when the last report was less than 5000 ms of uptime ago, for example a report
     * at 10000 and a call at 14000. Otherwise a live error state wins if its pid is this process
     * and isSame finds it different from the last one, and it also discards any pending trace. If
     * there is none, or waitForErrorState throws, a pending trace is returned once and then
     * cleared.
     */
    public static String collectAnr(Context context, int eventId) {
        if (ReportSanitizer.hasFlag(256)) {
            reportedFromPending = false;
            return DebugLog.decodeString("");
        } else if (SystemClock.uptimeMillis() - lastReportTime < 5000) {
            return null;
        }
        try {
            ActivityManager.ProcessErrorStateInfo current = ProcessInfoUtils.waitForErrorState(context, eventId);
            if (current != null && android.os.Process.myPid() == current.pid) {
                if (lastErrorState != null && AnrInfoFormatter.isSame(lastErrorState, current)) {
                    return null;
                }
                lastErrorState = current;
                pendingTrace = null;
                lastReportTime = SystemClock.uptimeMillis();
                reportedFromPending = false;
                return AnrInfoFormatter.describe(current);
            }
        } catch (Throwable th) {
            // fall back to a trace reported by the file observer
        }
        if (pendingTrace != null) {
            reportedFromPending = true;
            String trace = pendingTrace;
            pendingTrace = null;
            lastReportTime = SystemClock.uptimeMillis();
            return trace;
        }
        return null;
    }

    /**
     * Returns its argument unchanged, so the observer can store the read result and pass it on in
     * one call.
     */
    public static String setPendingTrace(String str) {
        pendingTrace = str;
        return str;
    }

    public static boolean isFromPending() {
        return reportedFromPending;
    }

    public static void clearLastError() {
        lastErrorState = null;
    }

    public static JSONObject buildMainStackJson(boolean flag) {
        try {
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            JSONObject json = new JSONObject();
            json.put(DebugLog.decodeString(""), 1);
            json.put(DebugLog.decodeString(""), StackTraces.toStackString(stackTrace));
            return json;
        } catch (Throwable e) {
            CrashLogger.getInstance().log(DebugLog.decodeString(""), e);
            return null;
        }
    }

    /**
     * Stops any earlier observer first, so only the latest path is watched. The static field also
     * keeps the observer reachable, which matters because a collected FileObserver stops watching.
     */
    public static void startWatching2(final String path, final TraceReader traceReader) {
        if (traceObserver != null) {
            traceObserver.stopWatching();
        }
        // Mask 136 is FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO. A trace is read once a
        // file has been fully written or moved into the directory, and onEvent runs on the
        // FileObserver thread.
        traceObserver = new FileObserver(path, 136) {
            @Override
            public void onEvent(int event, String str) {
                // str is the file name relative to path. Events that carry no name are skipped.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        AnrMonitor2.setPendingTrace(traceReader.read(path, str));
                    } catch (Throwable th) {
                        CrashLogger.getInstance().log(DebugLog.decodeString(""), th);
                    }
                }
            }
        };
        traceObserver.startWatching();
    }
}
