/*
 * Static entry points that turn a throwable or a raw stack-trace array into a ReportEntity, pass
 * it through CrashManager as CrashType.ENSURE, and queue it on ReportUploader2. Async variants
 * submit to BackgroundExecutor and swallow submission failures, while the others run on the
 * caller's thread. Throwable paths meet in buildAndReport and stack-array paths in
 * buildStackReport. Both attach custom parameters as one JSON object via addExtraJson, and only
 * the throwable path hands its context to the uploader.
 */
package com.ralnevan.insight.report;

import android.text.TextUtils;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.crash2.ReportUploader2;
import com.ralnevan.insight.entity.ConfigRequest;
import com.ralnevan.insight.entity.ReportEntity;
import com.ralnevan.insight.runtime.BackgroundExecutor;
import com.ralnevan.insight.runtime.crash.CrashManager;
import com.ralnevan.insight.util2.LogUtils;
import com.ralnevan.insight.util2.StackTraces;

import app.sync2.DebugLog;

import java.util.Map;

import org.json.JSONObject;

public final class CrashReporter {
    /*
     * All exceptions will join a background thread queue for processing
     */
    public static void reportThrowableAsync(final Object ctx, final Throwable exception,
                                            final String crashType, final boolean timeline, final Map<String, String> customParams,
                                            final String logType, final String libraryName) {
        // Runs the public seven-argument dispatchThrowable on an executor thread, and
        // buildAndReport catches its own failures there.
        try {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    dispatchThrowable(ctx, exception, crashType, timeline, customParams, logType, libraryName);
                }
            });
        } catch (Throwable ignore) {
        }
    }

    public static void reportThrowable(Object ctx,
                                       Throwable exception, String crashType, boolean timeline, Map<String, String> customParams, String logType) {
        // Runs synchronously on the caller's thread.
        dispatchThrowable(ctx, exception, crashType, timeline, customParams, logType);
    }

    /**
     * type is used as the start index into the array, and the report type is a fixed string.
     */
    public static void reportStackTraceAsync(final StackTraceElement[] stackTraces, final int type, final String crashType, final String logType, final Map<String, String> customParams) {
        try {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    reportStackTrace(stackTraces, type, crashType, logType, DebugLog.decodeString(""), customParams);
                }
            });
        } catch (Throwable ignore) {
        }
    }

    /**
     * A null map adds nothing. Every entry is copied into a new JSONObject stored under a single
     * key, and any failure silently drops the extra data.
     */
    private static void addExtraJson(Map<String, String> customParams, ReportEntity report) {
        try {
            if (customParams == null) {
                return;
            }
            JSONObject extraJson = new JSONObject();
            for (String key : customParams.keySet()) {
                extraJson.put(key, customParams.get(key));
            }
            report.put(DebugLog.decodeString(""), extraJson);
        } catch (Throwable ignore) {
        }
    }

    /**
     * type is the index of the first frame reported.
     */
    public static void reportStackTrace(StackTraceElement[] stackTraces, int type, String crashType, String logType, String reportType, Map<String, String> customParams) {
        buildStackReport(stackTraces, type, crashType, logType, reportType, customParams);
    }

    private static void dispatchThrowable(Object ctx,
                                          Throwable exception, String crashType,
                                          boolean timeline, Map<String, String> customParams, String logType) {
        buildAndReport(ctx, exception, crashType, timeline, customParams, DebugLog.decodeString(""), logType);
    }

    public static void dispatchThrowable(Object ctx,
                                         Throwable exception, String crashType,
                                         boolean timeline, Map<String, String> customParams, String logType, String libraryName) {
        buildAndReport(ctx, exception, crashType, timeline, customParams, logType, libraryName);
    }

    /**
     * Returns null for a null or empty array. A start index at or past the end yields an empty
     * string, which buildStackReport then rejects.
     */
    private static String buildStackTrace(StackTraceElement[] stackTraces, int startIndex) {
        if (stackTraces == null || stackTraces.length <= 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = startIndex; i < stackTraces.length; i++) {
            StackTraces.appendElement(stackTraces[i], stringBuilder);
        }
        return stringBuilder.toString();
    }

    private static void buildAndReport(Object ctx,
                                       Throwable exception, String crashType, boolean timeline, Map<String, String> customParams, String logType, String libraryName) {
        // A null throwable produces nothing. An empty stack trace makes elements[0] throw, which
        // is caught and logged, so no report is made.
        if (exception != null) {
            try {
                StackTraceElement[] elements = exception.getStackTrace();
                StackTraceElement topElement = elements[0];
                if (topElement == null) {
                    return;
                }
                String stackTrace = StackTraces.getStackTraceString(exception);
                // Reports are made only when the formatted stack trace is non-empty.
                if (!TextUtils.isEmpty(stackTrace)) {
                    ReportEntity report = ReportEntity.create(topElement,
                            stackTrace, crashType, Thread.currentThread().getName(), timeline, logType, libraryName);
                    // ConfigRequest data is attached only when ctx is non-null.
                    if (ctx != null) {
                        report.put(DebugLog.decodeString(""), ConfigRequest.build(ctx, exception, elements));
                    }
                    addExtraJson(customParams, report);
                    CrashManager.getInstance().handle(CrashType.ENSURE, report);
                    ReportUploader2.enqueueFor(ctx, report);
                    LogUtils.logVerbose(DebugLog.decodeString("") + crashType);
                }
            } catch (Throwable e) {
                LogUtils.logVerbose(e);
            }
        }
    }

    private static void buildStackReport(StackTraceElement[] stackTraces, int startIndex, String crashType, String logType, String reportType, Map<String, String> customParams) {
        try {
            if (stackTraces != null) {
                // At least two frames must exist from startIndex onward. For example, with length
                // 5, startIndex 3 passes because 5 > 4 and reports frames 3 and 4, while
                // startIndex 4 fails and nothing is sent.
                if (stackTraces.length > startIndex + 1) {
                    StackTraceElement topElement = stackTraces[startIndex];
                    if (topElement == null) {
                        return;
                    }
                    String stackTrace = buildStackTrace(stackTraces, startIndex);
                    if (!TextUtils.isEmpty(stackTrace)) {
                        // Stack-array reports always set the timeline flag to true.
                        ReportEntity report = ReportEntity.create(topElement,
                                stackTrace, crashType, Thread.currentThread().getName(), true, logType, reportType);
                        addExtraJson(customParams, report);
                        CrashManager.getInstance().handle(CrashType.ENSURE, report);
                        ReportUploader2.enqueue(report);
                        LogUtils.logVerbose(DebugLog.decodeString("") + crashType);
                    }
                    return;
                }
            }
        } catch (Throwable e) {
            LogUtils.logVerbose(e);
        }
    }

    /**
     * Supplies a fixed default log type.
     */
    public static void reportThrowable(Throwable exception,
                                       String crashType, boolean timeline) {
        reportThrowable(exception, crashType, timeline, DebugLog.decodeString(""));
    }

    /*
     * All exceptions will join a background thread queue for processing
     */
    public static void reportThrowable(Throwable exception,
                                       String crashType, boolean timeline, String logType) {
        // Despite the name, the work runs on the background executor, with no custom parameters.
        reportThrowableAsync(exception, crashType, timeline, null, logType);
    }

    /*
     * All exceptions will join a background thread queue for processing
     */
    public static void reportThrowableAsync(final Throwable exception,
                                            final String crashType, final boolean timeline,
                                            final Map<String, String> customParams, final String logType) {
        // Calls the context overload with a null context, so no ConfigRequest is attached and
        // enqueueFor receives null.
        try {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    reportThrowable(null, exception, crashType, timeline, customParams, logType);
                }
            });
        } catch (Throwable ignore) {
        }
    }
}
