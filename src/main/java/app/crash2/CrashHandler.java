/*
 * Handles uncaught exceptions. A report is recorded and sent only when the throwable, or one of
 * its causes, has a stack frame that CrashFileUtils classifies as SDK code. The exception is then
 * passed to the wrapped handler, if one was given. CrashSender separately loads stored report
 * files from the cache directory and keeps the sendable ones. It sorts them with
 * CrashFileComparator and posts up to five in a JSON array, with a ReportSendCallback that holds
 * the sorted list.
 */
package app.crash2;

import kotlin.jvm.internal.Intrinsics;

import crash.report.CrashFileUtils;
import crash.report.CrashRecorder;
import crash.report.CrashReport;
import crash.report.VideoResetTask;

import iterators.AdRecord;

import app.sdk.env.DeviceUtils;

import app.sync2.DebugLog;

import com.facebook.internal.MC_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import collect.ListUtils;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public static final CrashSender sender = new CrashSender();
    /**
     * The handler that was in place before this one. It may be null, and then the exception goes
     * no further after any SDK report.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Intrinsics.checkNotNullParameter(thread, DebugLog.decodeString(""));
        Intrinsics.checkNotNullParameter(throwable, DebugLog.decodeString(""));
        boolean sdkCrash = false;
        Throwable previous = null;
        Throwable current = throwable;
        // Walk the cause chain until a frame from the SDK is found.
        while (current != null && current != previous) {
            StackTraceElement[] stackTrace = current.getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace, DebugLog.decodeString(""));
            for (StackTraceElement stackTraceElement : stackTrace) {
                Intrinsics.checkNotNullExpressionValue(stackTraceElement, DebugLog.decodeString(""));
                if (CrashFileUtils.isSdkFrame(stackTraceElement)) {
                    sdkCrash = true;
                    break;
                }
            }
            if (sdkCrash) {
                break;
            }
            // Comparing against the previous throwable ends the walk if getCause returns the same
            // object again.
            previous = current;
            current = current.getCause();
        }
        if (sdkCrash) {
            // The top-level throwable is recorded and sent, not the cause in which the SDK frame
            // was found.
            CrashRecorder.record(throwable);
            CrashReport.Origin origin = CrashReport.Origin.SDK;
            Intrinsics.checkNotNullParameter(origin, DebugLog.decodeString(""));
            new CrashReport(throwable, origin).send();
        }
        // Delegation happens for every crash, SDK or not, so the earlier handler's behaviour is
        // kept.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }

    public static final class CrashSender {
        public static void sendReports() {
            // Returns without reading or sending anything when MC_2.uiYx() is true.
            if (MC_2.uiYx()) {
                return;
            }
            File cacheDirectory = CrashFileUtils.getCacheDirectory();
            // A missing cache directory, or listFiles returning null on an I/O error or
            // non-directory, falls back to an empty array. The loop below then sees no files and
            // an empty array is sent.
            File[] files = cacheDirectory == null ? new File[0] : cacheDirectory.listFiles(new VideoResetTask());
            if (files == null) {
                files = new File[0];
            }
            ArrayList reports = new ArrayList(files.length);
            int length = files.length;
            for (int i = 0; i < length; i++) {
                File file = files[i];
                Intrinsics.checkNotNullParameter(file, DebugLog.decodeString(""));
                reports.add(new CrashReport(file));
            }
            ArrayList sendableReports = new ArrayList();
            Iterator it = reports.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((CrashReport) next).isSendable()) {
                    sendableReports.add(next);
                }
            }
            // Sorts a copy with CrashReport.compareTo, so the order set there decides which five
            // reports are sent.
            List sortedCopy = ListUtils.sortedCopy(new CrashFileComparator(), sendableReports);
            JSONArray reportArray = new JSONArray();
            // At most five reports are put into the request.
            AdRecord it2 = DeviceUtils.newRange(0, Math.min(sortedCopy.size(), 5)).iterator();
            while (it2.hasNext) {
                // Each CrashReport object is put directly into the JSONArray.
                reportArray.put(sortedCopy.get(it2.nextInt()));
            }
            // The callback gets the whole sorted list, which can hold more than the reports put in
            // the array.
            CrashFileUtils.sendReport(DebugLog.decodeString(""), reportArray, new ReportSendCallback(sortedCopy));
        }
    }
}
