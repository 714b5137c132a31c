/*
 * Records uncaught exceptions as JSON entries in private SharedPreferences and later sends them
 * through ReportHelper. install checks the crash-report switch in the settings. It then posts a
 * task that sends and clears the stored entries, and makes this object the default
 * uncaught-exception handler while keeping the earlier handler. On a crash, uncaughtException
 * turns the throwable into stack text and filters it with shouldReport. It then builds a record
 * from a regex-extracted key line, thread counts, memory figures and the session id, and commits
 * it under a timestamp key. Finally it hands the exception to the earlier handler.
 */
package com.anythink.core.common.config;

import app.ui.LogMessageBuilder;

import app.sync2.DebugLog;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;
import android.text.TextUtils;

import com.anythink.core.cache.OfferInfo;
import com.anythink.core.cache.OfferStore;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.core.common.task.TaskExecutor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily with double-checked locking; volatile ensures other threads see a fully
     * constructed object.
     */
    private static volatile CrashReporter instance;
    /**
     * Set from whichever caller first creates the singleton; contexts passed to later getInstance
     * calls are ignored.
     */
    private Context context;

    /**
     * The three key fields name the JSON members of each stored record: the key line, the thread
     * and stack dump, and the session id.
     */
    private final String keyError = DebugLog.decodeString("");

    private final String keyThreads = DebugLog.decodeString("");

    /**
     * Used by shouldReport only when no settings object can be resolved.
     */
    public String filterKeyword = DebugLog.decodeString("");

    private final String keyDevice = DebugLog.decodeString("");

    /**
     * Holds pending crash records, one JSON string per entry, until a send pass clears the whole
     * file.
     */
    private SharedPreferences prefs;
    /**
     * Default handler seen at install time; uncaughtException passes every non-null exception on
     * to it.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashReporter(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
    }

    /**
     * Get singleton instance.
     *
     * @param context context used to open the report storage.
     * @return singleton {@link CrashReporter} instance.
     */
    public static CrashReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Counts live threads whose name starts with a fixed prefix, grouped by name plus state, and
     * adds a total and memory figures. Any early failure returns the exception's message, which
     * may be null, instead of JSON.
     */
    private String collectThreadInfo() {
        try {
            Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();

            HashMap<String, Integer> counts = new HashMap<>(4);
            int totals = 0;

            Iterator<Map.Entry<Thread, StackTraceElement[]>> iterator = traces.entrySet().iterator();
            while (iterator.hasNext()) {
                Thread thread = iterator.next().getKey();
                if (thread.getName().startsWith(DebugLog.decodeString(""))) {
                    // Two threads with the same name, both WAITING, share one key with count 2 and
                    // add 2 to the total.
                    String key = thread.getName() + DebugLog.decodeString("") + thread.getState();

                    if (counts.containsKey(key)) {
                        counts.put(key, counts.get(key) + 1);
                    } else {
                        counts.put(key, 1);
                    }
                    totals++;
                }
            }

            JSONObject jsonThreads;
            try {
                jsonThreads = new JSONObject(counts);
                jsonThreads.put(DebugLog.decodeString(""), totals);
            } catch (Throwable th) {
                // The thread counts are lost here, but the memory section below is skipped as
                // well.
                return th.getMessage();
            }

            // Memory figures are best effort; failures keep the thread counts
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(DebugLog.decodeString(""));

                {
                    Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                    if (memInfos.length > 0) {
                        // getTotalPss is in kilobytes, so dividing by 1024 gives whole megabytes,
                        // e.g. 204800 becomes 200.
                        int info = memInfos[0].getTotalPss();
                        jsonThreads.put(DebugLog.decodeString(""), info / 1024 + DebugLog.decodeString(""));
                    }
                }

                {
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(info);
                    // totalMem and availMem are in bytes; dividing by 1024*1024 gives whole
                    // megabytes, e.g. 3221225472 becomes 3072.
                    jsonThreads.put(DebugLog.decodeString(""), info.totalMem / (1024 * 1024) + DebugLog.decodeString(""));
                    jsonThreads.put(DebugLog.decodeString(""), info.availMem / (1024 * 1024) + DebugLog.decodeString(""));
                }
            } catch (Throwable ignored) {
            }

            return jsonThreads.toString();
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    /**
     * Parses each stored value as JSON and passes its three fields to ReportHelper.reportMessage,
     * skipping unparsable entries.
     */
    private void resendStoredReports() {
        Map<String, ?> reports = prefs.getAll();
        for (Object value : reports.values()) {
            String reportJsonString = value != null ? value.toString() : "";
            if (!TextUtils.isEmpty(reportJsonString)) {
                try {
                    JSONObject reportJson = new JSONObject(reportJsonString);
                    ReportHelper.reportMessage(
                            reportJson.optString(keyError)
                            , reportJson.optString(keyThreads)
                            , reportJson.optString(keyDevice)
                    );
                } catch (Exception e) {
                }
            }
        }

        if (reports.size() > 0) {
            // Clearing removes every entry, including ones that failed to parse, so each record is
            // attempted at most once per pass.
            prefs.edit().clear().commit();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (e == null) {
            return;
        }

        // Throwable is caught so a failure while recording can never stop the chaining step below.
        try {
            String stackTrace = getStackTrace(e);
            if (shouldReport(stackTrace)) {
                String key = extractKeyLine(stackTrace);

                try {
                    JSONObject stackJson = new JSONObject();

                    stackJson.put(keyError, URLEncoder.encode(key));
                    stackJson.put(keyThreads, URLEncoder.encode(collectThreadInfo() + "\n" + stackTrace));
                    stackJson.put(keyDevice, InitManager.getInstance().getSessionId());

                    try {
                        SharedPreferences.Editor editor = prefs.edit();
                        // The key starts with the current time in milliseconds, so records saved
                        // at different times get separate entries.
                        editor.putString(System.currentTimeMillis() + DebugLog.decodeString(""), stackJson.toString());
                        // commit writes synchronously, so the record is on disk before the handler
                        // returns and the process may end.
                        editor.commit();
                    } catch (Exception e2) {
                    }
                } catch (Exception e2) {
                }
            }
        } catch (Throwable th) {
        }

        // Chain to the previous handler
        try {
            // The handler is skipped when it is this object or another CrashReporter, which
            // prevents a loop of handlers calling each other.
            if (previousHandler != null && previousHandler != this && !(previousHandler instanceof CrashReporter)) {
                previousHandler.uncaughtException(t, e);
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Install the reporter unless crash reporting is switched off in the settings.
     */
    public final void install() {
        // Check crash report config from settings
        OfferInfo offerInfo = LogMessageBuilder.resolveSettings(OfferStore.getInstance(context));
        // Only an explicit value of 0 disables reporting; missing settings leave it enabled.
        if (offerInfo != null && offerInfo.getCrashReportSwitch() == 0) {
            // Not enabled.
            return;
        }

        try {
            // Sending runs on the executor, so install returns without waiting for the stored
            // reports.
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    sendStoredReports(CrashReporter.this);
                }
            });

            // Install handler
            if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter)) {
                previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            }
            Thread.setDefaultUncaughtExceptionHandler(this);

        } catch (Exception e) {
        }
    }

    /**
     * Builds and commits the same record as uncaughtException but without passing the exception to
     * another handler.
     */
    private void saveCrash(Throwable e) {
        try {
            String stackTrace = getStackTrace(e);
            if (shouldReport(stackTrace)) {
                String key = extractKeyLine(stackTrace);

                try {
                    JSONObject stackJson = new JSONObject();
                    stackJson.put(keyError, URLEncoder.encode(key));
                    stackJson.put(keyThreads, URLEncoder.encode(collectThreadInfo() + "\n" + stackTrace));
                    stackJson.put(keyDevice, InitManager.getInstance().getSessionId());

                    try {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(System.currentTimeMillis() + DebugLog.decodeString(""), stackJson.toString());
                        editor.commit();
                    } catch (Exception e2) {
                    }
                } catch (Exception e2) {
                }
            }
        } catch (Throwable th) {
        }
    }

    private static String getStackTrace(Throwable e) {
        if (e == null) {
            return "";
        }

        StringWriter result = null;
        PrintWriter printWriter = null;

        try {
            // The wrapper exists only so the loop below can walk the cause chain; the printed text
            // still comes from e itself.
            Throwable simple = new Throwable(SystemUtil.getTraceHeader(), e);
            Throwable cause = simple;
            while (cause != null) {
                // An UnknownHostException anywhere in the chain yields "", e.g. an IOException
                // caused by one.
                if (cause instanceof UnknownHostException)
                    return ""; // Skip host resolution failures

                cause = cause.getCause();
            }

            result = new StringWriter();
            printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);

            printWriter.flush();
            printWriter.close();
            result.close();

            return result.toString();
        } catch (Exception e2) {
        } finally {
            try {
                if (result != null) {
                    result.close();
                }
                if (printWriter != null) {
                    result.close();
                }
            } catch (Throwable th) {
            }
        }

        return "";
    }

    /**
     * Returns false when the switch is 0. Otherwise an empty filter returns true, and a JSON array
     * of substrings returns true on the first one found in the trace. Without settings, the trace
     * must contain filterKeyword. For example, the filter ["com.anythink"] reports only traces
     * containing that text.
     */
    private boolean shouldReport(String stackTrace) {
        // Check crash report config from settings
        OfferInfo offerInfo = LogMessageBuilder.resolveSettings(OfferStore.getInstance(context));
        if (offerInfo != null) {
            if (offerInfo.getCrashReportSwitch() == 0) {
                // Not enabled.
                return false;
            }

            String contains = offerInfo.getCrashReportFilter();
            try {
                if (TextUtils.isEmpty(contains)) {
                    return true;
                }

                JSONArray array = new JSONArray(contains);
                for (int i = 0; i < array.length(); i++) {
                    String str = array.optString(i);
                    if (stackTrace.contains(str)) {
                        return true;
                    }
                }
            } catch (Throwable th) {
            }
        } else if (stackTrace.contains(filterKeyword)) {
            return true;
        }

        return false;
    }

    /**
     * Sends and clears stored records like resendStoredReports, but decodes the field names inline
     * and takes the instance as a parameter so the posted task can call it.
     */
    public static void sendStoredReports(CrashReporter instance) {
        Map<String, ?> reports = instance.prefs.getAll();
        for (Object reportString : reports.values()) {
            String reportJsonString = reportString != null ? reportString.toString() : "";
            if (!TextUtils.isEmpty(reportJsonString)) {
                try {
                    JSONObject reportJson = new JSONObject(reportJsonString);
                    ReportHelper.reportMessage(reportJson.optString(DebugLog.decodeString("")),
                            reportJson.optString(DebugLog.decodeString("")),
                            reportJson.optString(DebugLog.decodeString(""))
                    );
                } catch (Exception e) {
                }
            }
        }

        if (reports.size() > 0) {
            instance.prefs.edit().clear().commit();
        }
    }

    /**
     * Returns the first case-insensitive match of a fixed pattern, with a second pattern's matches
     * and all spaces removed; returns "" when nothing matches or the pattern fails to compile.
     */
    private static String extractKeyLine(String stackTrace) {
        String result = "";
        try {
            String regex = DebugLog.decodeString("");
            Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(stackTrace);
            if (m.find()) {
                result = m.group(0);
            }

            if (!TextUtils.isEmpty(result)) {
                result = result.replaceAll(DebugLog.decodeString(""), "");
                result = result.replaceAll(" ", "");
            }
        } catch (Exception e) {
        }
        return result;
    }
}
