/*
 * Installs itself as the process-wide default uncaught-exception handler, keeps the handler it
 * replaced, and turns each uncaught Java throwable into a report directory under the settings
 * folder. handleCrash classifies the crash by launch window and out-of-memory, writes a header and
 * stack trace through writeCrashFile, and asks the static interceptors and the config whether to
 * ignore it. It then records stats and hands the crash to either the launch callback or the Java
 * callback. An ignored crash runs the interceptors' afterCrash hooks and may resume the main
 * looper, and any throwable raised there goes back into uncaughtException's loop. Any other crash
 * waits for uploads and for concurrent crashes, then chains to the previous handler, with
 * mCrashDepth and mPendingCount shared by all crashing threads.
 */
package com.ralnevan.insight.crash;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashLogger;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.ICrashFilter;
import com.ralnevan.insight.IOOMCallback;
import com.ralnevan.insight.crash2.CrashReporter;
import com.ralnevan.insight.crash2.ReportStore;
import com.ralnevan.insight.crash2.UploadState;
import com.ralnevan.insight.entity.ConfigRequest;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.BackgroundExecutor;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.RuntimeState;
import com.ralnevan.insight.runtime.crash.CrashManager;
import com.ralnevan.insight.stats.CrashStats;
import com.ralnevan.insight.util2.AppDirs;
import com.ralnevan.insight.util2.FileUtils;
import com.ralnevan.insight.util2.IoUtils;
import com.ralnevan.insight.util2.LogUtils;
import com.ralnevan.insight.util2.NativeFileUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.ReportSanitizer;
import com.ralnevan.insight.util2.StackTraces;
import com.ralnevan.insight.util2.dump.DumpListener;

import app.sync2.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created on the first getInstance call, and creating it also installs this object as the
     * default handler.
     */
    private static JavaCrashHandler sInstance;

    /**
     * Counts crashes that have entered handleCrash. Once it reaches 3, new crashes are dropped
     * unless flag 65536 is set. Only the ignored path decrements it.
     */
    private volatile int mCrashDepth = 0;
    /**
     * Crashes still in progress. Each non-ignored crash removes its own share in
     * waitForPendingCrashes and then waits for the rest to reach zero.
     */
    private volatile int mPendingCount = 0;

    /**
     * The default handler that was in place before installation. It may be null and is never this
     * object.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * When a crash falls in the launch window and mLaunchCallback accepts it, this callback is
     * skipped for that crash.
     */
    private CrashCallback mJavaCallback;
    private CrashCallback mLaunchCallback;
    /**
     * Used only as a set through hasCrashKey and addCrashKey. The values are placeholder objects.
     */
    private ConcurrentHashMap<String, Object> mCrashKeys = new ConcurrentHashMap<>();
    /**
     * Report files keyed by file name, registered before each file is written and cleared when
     * flag 1 is set.
     */
    private ConcurrentHashMap<String, Object> mCrashFiles = new ConcurrentHashMap<>();

    /**
     * Set to true only on a thread whose crash arrives while sCrashing is already true, so the
     * first crash in the process leaves it unset. isHandlingCrash reads it.
     */
    private static volatile ThreadLocal<Boolean> sHandlingCrash = new ThreadLocal<>();
    /**
     * Becomes true at the first crash and is never reset in this class.
     */
    private static volatile boolean sCrashing;

    /**
     * Consulted in index order. Each get is wrapped so that a failure ends the loop instead of
     * escaping the handler.
     */
    private static ArrayList<CrashInterceptor> sCrashInterceptors = new ArrayList<>();

    private JavaCrashHandler() {
        installDefaultHandler();
    }

    public static JavaCrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new JavaCrashHandler();
        }
        return sInstance;
    }

    /**
     * Handles the crash, repeating while handling returns a follow-up throwable.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Each pass may return a throwable raised by an afterCrash hook or by the resumed main
        // looper. That throwable is handled as a new crash, so the loop ends only when a pass
        // returns null.
        Throwable pending = ex;
        do {
            pending = handleCrash(thread, pending);
        } while (pending != null);
    }

    /**
     * Handles one crash; returns a throwable raised while dispatching it, or null.
     */
    private Throwable handleCrash(Thread thread, Throwable ex) {
        // With three or more unbalanced crashes, the new crash is dropped and null ends the
        // caller's loop. Flag 65536 removes the cap.
        if (mCrashDepth >= 3 && !ReportSanitizer.isFlagSet(65536)) {
            return null;
        }
        mCrashDepth++;
        mPendingCount++;

        if (sCrashing) {
            sHandlingCrash.set(true);
        }

        sCrashing = true;

        long now = System.currentTimeMillis();
        // Decides both the report type used in the name and which callback may receive the crash.
        boolean launchCrash = isWithinLaunchWindow(now);
        boolean outOfMemory = false;
        boolean oom = false;
        try {
            // outOfMemory is set when the chain holds an out-of-memory error, and oom narrows it
            // to chains whose message also matches. oom switches writeCrashFile to its native
            // descriptor path. If either check fails, both stay false.
            outOfMemory = StackTraces.hasOutOfMemory(ex);
            oom = outOfMemory && StackTraces.hasOutOfMemoryMessage(ex);
        } catch (Throwable ignored) {
        }
        boolean nativeHealthy = false;
        boolean ignore = false;
        String crashInfo = null;
        try {
            // newFile is the report directory and file is the report inside it. The name is built
            // with a final argument of false here.
            String name = AppContext.buildReportName(now, launchCrash ? CrashType.LAUNCH : CrashType.JAVA, outOfMemory, false);
            File newFile = new File(AppDirs.getSettingsFile(AppContext.getContext()), name);
            File file = new File(newFile, DebugLog.decodeString(""));
            crashInfo = writeCrashFile(file, outOfMemory, ex, name, thread, oom);
            // allow customer ignore report by runCrashInterceptors
            ignore = (runCrashInterceptors(ex, thread) & 1) != 0 ||
                    crashInfo != null && AppContext.getConfig().isCrashIgnored(crashInfo);
            // Bit 0 of the combined interceptor result, or the config matching the digest, marks
            // the crash ignored. When ConfigRequest.build returns null or the crash is ignored,
            // the directory is renamed to the name built with a final argument of true, and file
            // is pointed into the renamed directory.
            if (ConfigRequest.build(ex, thread, newFile) == null || ignore) {
                name = AppContext.buildReportName(now, launchCrash ? CrashType.LAUNCH : CrashType.JAVA, outOfMemory, true);
                File newDir = new File(AppDirs.getSettingsFile(AppContext.getContext()), name);
                newFile.renameTo(newDir);
                file = new File(newDir, DebugLog.decodeString(""));
            }
            NativeFileUtils.createDumpFiles();

            CrashReporter.getInstance().scheduleFlush();
            // OOM callbacks fire here only when the native check passes. Otherwise the finally
            // block fires them, but only on the non-ignored path.
            nativeHealthy = isNativeReady();
            //oom 也是在继续上报，只是在上报之前回调到外部进行不一样的处理。
            if (oom && nativeHealthy) {
                notifyOomCallbacks(thread, ex, launchCrash, now);
            }

            if (ReportSanitizer.isFlagSet(1)) {
                mCrashFiles.clear();
            }

            CrashType crashType = (launchCrash ? CrashType.LAUNCH : CrashType.JAVA);
            LogUtils.logDebug(DebugLog.decodeString("") + launchCrash);

            // Stats are recorded before the crash filter runs, so filtered crashes are still
            // counted.
            CrashStats.getInstance().record(crashType, now, name);
            // At most one callback runs, and only if the filter passes. The launch callback is
            // preferred when the crash is in the launch window and it accepts the throwable, and
            // both callbacks receive the ignore flag.
            boolean pass = passesJavaCrashFilter(thread, ex);
            if (pass) {
                if (mLaunchCallback != null && launchCrash && mLaunchCallback.shouldHandle(ex)) {
                    mLaunchCallback.onCrash(now, thread, ex, name, file, crashInfo, ignore);
                    LogUtils.logDebug(DebugLog.decodeString("") + ex.toString());
                } else if (mJavaCallback != null && mJavaCallback.shouldHandle(ex)) {
                    mJavaCallback.onCrash(now, thread, ex, name, file, crashInfo, ignore);
                    LogUtils.logDebug(DebugLog.decodeString("") + ex.toString());
                }
            }

        } catch (Throwable th) {
            // Failures whose chain holds an out-of-memory error are not logged.
            if (!StackTraces.hasOutOfMemory(th)) {
                LogUtils.logDebug(th);
            }
        } finally {
            // The ignored path rolls back both counters under the lock and returns the afterCrash
            // result to the caller's loop. Returning from finally also discards any throwable
            // still propagating.
            if (ignore) {
                synchronized (this) {
                    mPendingCount--;
                    mCrashDepth--;
                }
                return dispatchAfterCrash(ex, thread);
            } else {
                // The non-ignored path waits up to 10 s for storage to go idle, then up to 10 s
                // for other crashes, then chains. Every failure here is swallowed, and mCrashDepth
                // is left incremented.
                try {
                    if (oom && !nativeHealthy) {
                        // with no reporter works now, notify callbacks.
                        notifyOomCallbacks(thread, ex, launchCrash, now);
                    }
                    waitForIdleStorage();
                    waitForPendingCrashes();
                    // hand the crash over to the previous default handler
                    passToDefaultHandler(thread, ex);
                } catch (Throwable ignored) {
                }
            }
        }
        // Reached only on the non-ignored path, which ends the caller's loop.
        return null;
    }

    /**
     * Each callback runs in its own try, so a failing callback is logged and the remaining ones
     * still run.
     */
    private void notifyOomCallbacks(Thread thread, Throwable ex, boolean launchCrash, long timestamp) {
        List<IOOMCallback> callbacks = CallbackRegistry.getInstance().getOomCallbacks();
        CrashType ct = launchCrash ? CrashType.LAUNCH : CrashType.JAVA;
        for (IOOMCallback callback : callbacks) {
            try {
                callback.onCrash(ct, ex, thread, timestamp);
            } catch (Throwable th) {
                LogUtils.logVerbose(th);
            }
        }
    }

    /**
     * ORs the interceptor results together. For example, results 2 and 1 give 3, whose bit 0 makes
     * handleCrash ignore the crash. A failing interceptor contributes nothing, and a failing get
     * ends the scan.
     */
    private static int runCrashInterceptors(Throwable ex, Thread thread) {
        int result = 0;
        for (int i = 0; i < sCrashInterceptors.size(); i++) {
            CrashInterceptor crashInterceptor;
            try {
                crashInterceptor = sCrashInterceptors.get(i);
            } catch (Throwable ignore) {
                break;
            }
            try {
                result |= crashInterceptor.intercept(ex, thread);
            } catch (Throwable e) {
                CrashLogger.getInstance().logError(DebugLog.decodeString(""), e);
            }
        }
        return result;
    }


    /**
     * The first afterCrash failure is returned at once and skips the later interceptors. On the
     * main thread, Looper.loop then resumes message processing, and any throwable escaping it is
     * returned as the next crash. On other threads the result is null.
     */
    private static Throwable dispatchAfterCrash(Throwable ex, Thread thread) {
        for (int i = 0; i < sCrashInterceptors.size(); i++) {
            try {
                CrashInterceptor crashInterceptor = sCrashInterceptors.get(i);
                try {
                    crashInterceptor.afterCrash(ex, thread);
                } catch (Throwable e) {
                    return e;
                }
            } catch (Throwable ignore) {
                break;
            }
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                return e;
            }
        }
        return null;
    }

    /**
     * Writes the crash header and stack trace to the file; returns the stack digest, or null.
     */
    private String writeCrashFile(File file, boolean outOfMemory, Throwable ex, String name, Thread thread, boolean oom) {
        String filePath = file.getAbsolutePath();
        String oomInfo = null;
        // The file is registered before it exists. Failures to create the directory or the file
        // are ignored and writing is still attempted.
        mCrashFiles.put(file.getName(), file);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
            NativeImpl.c(filePath);
        } catch (Throwable ign) {
        }

        // Non-OOM crashes are appended through a FileOutputStream, while OOM crashes are written
        // through an integer descriptor. If the stream cannot be opened, the method returns null
        // and nothing is written.
        if (!oom) {
            FileOutputStream fw = null;
            try {
                fw = new FileOutputStream(file, true);
            } catch (Throwable e) {
                return null;
            }
            try {
                // Flag 32768 throws into the local catch, so the header is skipped but the trace
                // is still written.
                if (ReportSanitizer.isFlagSet(32768)) {
                    throw new RuntimeException(DebugLog.decodeString(""));
                }
                // The header is four lines: process name, message, toString of the throwable, and
                // thread name.
                fw.write((ProcessInfoUtils.getProcessName(AppContext.getContext()) + "\n").getBytes());
                fw.write((ex.getMessage() + "\n").getBytes());
                fw.write((ex + "\n").getBytes());
                fw.write((thread.getName() + "\n").getBytes());
            } catch (Throwable e) {
            }
            try {
                fw.write(DebugLog.decodeString("").getBytes());
            } catch (Throwable ignored) {
            }
            try {
                // Flag 8192 skips the digest and falls through to the printStackTrace fallback.
                if (ReportSanitizer.isFlagSet(8192)) {
                    throw new RuntimeException(DebugLog.decodeString(""));
                }
                DumpListener listener;
                // On the main thread the listener accepts lines until the first line containing
                // the marker, then rejects that line and every later one. Other threads use the
                // default listener.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    listener = new DumpListener() {
                        public boolean reachedFirst = false;

                        @Override
                        public boolean accept(String line) {
                            if (!reachedFirst && line.contains(DebugLog.decodeString(""))) {
                                reachedFirst = true;
                            }
                            return !reachedFirst;
                        }
                    };
                } else {
                    listener = new DumpListener();
                }
                // The only place the return value becomes non-null.
                oomInfo = StackTraces.digestThrowable(ex, thread, new PrintStream(fw), listener);
                // Closed early here and closed again after the fallback block.
                IoUtils.closeQuietly(fw); // make sure close right now.
            } catch (Throwable e) {
                // The fallback prints the plain stack trace unless flag 16384 is set. If that also
                // fails, it writes the marker and both throwables.
                try {
                    if (ReportSanitizer.isFlagSet(16384)) {
                        throw new RuntimeException(DebugLog.decodeString(""));
                    }
                    ex.printStackTrace(new PrintStream(fw));
                } catch (Throwable throwable) {
                    try {
                        fw.write(DebugLog.decodeString("").getBytes());
                        fw.write((e + "\n").getBytes());
                        fw.write((throwable + "\n").getBytes());
                    } catch (Throwable ignore) {
                    }
                }
            }
            IoUtils.closeQuietly(fw);
        } else {
            // The header is written only when the descriptor is positive. The class name and the
            // message go out as separate writes. oomInfo is never set on this path, so the method
            // returns null.
            int fd = NativeImpl.h(filePath);
            if (fd > 0) {
                try {
                    NativeImpl.a(fd, ProcessInfoUtils.getProcessName(AppContext.getContext()));
                    NativeImpl.a(fd, "\n");
                    NativeImpl.a(fd, ex.getMessage());
                    NativeImpl.a(fd, "\n");
                    NativeImpl.a(fd, ex.getClass().getName());
                    if (ex.getMessage() != null) {
                        NativeImpl.a(fd, DebugLog.decodeString(""));
                        NativeImpl.a(fd, ex.getMessage());
                    }
                    NativeImpl.a(fd, "\n");
                    NativeImpl.a(fd, thread.getName());
                    NativeImpl.a(fd, "\n");
                } catch (Throwable ignored) {
                }
                try {
                    NativeImpl.a(fd, DebugLog.decodeString(""));
                    NativeImpl.a(fd, "\n");
                } catch (Throwable ignored) {
                }
                StackTraces.writeThrowableNative(ex, fd);
                NativeImpl.b(fd);
            }
        }
        return oomInfo;
    }

    /**
     * Whether the timestamp falls within the launch window.
     */
    public static boolean isWithinLaunchWindow(long timestamp) {
        return LaunchWindow.isWithin(timestamp);
    }

    /**
     * True from the first crash in the process onward.
     */
    public static boolean isCrashing() {
        return sCrashing;
    }

    /**
     * Runs only if either the settings or the cache directory holds files. It polls UploadState
     * every 500 ms for up to 10 s of uptime, so a never-idle uploader costs about 20 sleeps before
     * the crash proceeds.
     */
    private void waitForIdleStorage() {
        // make sure already has file to report.
        File settingsFile = AppDirs.getSettingsFile(AppContext.getContext());
        File cacheFile = AppDirs.getCacheDir();
        if (!FileUtils.isEmptyDirectory(settingsFile) || !FileUtils.isEmptyDirectory(cacheFile)) {
            long currentUptime = SystemClock.uptimeMillis();
            while (!UploadState.isIdle() && SystemClock.uptimeMillis() - currentUptime < 10 * 1000) {
                try {
                    SystemClock.sleep(500);
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * True only when the status check returns exactly 1.
     */
    private boolean isNativeReady() {
        return RuntimeState.checkStatus(new String[]{DebugLog.decodeString(""), DebugLog.decodeString("")}) == 1;
    }

    /**
     * Removes this crash's share under the lock, then polls every 50 ms until the count reaches
     * zero or 10 s pass. For example, if two threads crash, the first drops the count from 2 to 1
     * and waits for the second to drop it to 0.
     */
    private void waitForPendingCrashes() {
        synchronized (this) {
            mPendingCount--;
        }
        long now = SystemClock.uptimeMillis();
        while (mPendingCount != 0) {
            if (SystemClock.uptimeMillis() - now < 10 * 1000) {
                SystemClock.sleep(50);
            } else {
                break;
            }
        }
    }

    /**
     * Chains only to a different, non-null handler. Flag 512 returns without chaining.
     */
    private void passToDefaultHandler(Thread thread, Throwable ex) {
        if (mDefaultHandler != null && mDefaultHandler != this) {
            if (ReportSanitizer.isFlagSet(512)) {
                return;
            }
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * A missing filter and a filter that throws both count as a pass.
     */
    private boolean passesJavaCrashFilter(Thread thread, Throwable ex) {
        ICrashFilter crashFilter = AppContext.getSettings().getCrashFilter();
        if (crashFilter == null) {
            return true;
        }
        try {
            return crashFilter.onJavaCrashFilter(ex, thread);
        } catch (Throwable end) {
            return true;
        }
    }

    public boolean hasCrashKey(String key) {
        return mCrashKeys.containsKey(key);
    }

    public void addCrashKey(String key) {
        mCrashKeys.put(key, new Object());
    }

    public void setLaunchCallback(CrashCallback callback) {
        this.mLaunchCallback = callback;
    }

    public void setJavaCallback(CrashCallback callback) {
        this.mJavaCallback = callback;
    }

    /**
     * A null throwable is ignored. On the background executor, the entity is built from the
     * throwable, tagged and passed through CrashManager as CUSTOM_JAVA, and is saved only if
     * handle returns non-null. Failures, including rejection by the executor, are swallowed.
     */
    public static void reportCustomException(final Throwable ex) {
        if (ex == null) {
            return;
        }
        try {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = AppContext.getContext();
                        CrashEntity report = CrashEntity.create(System.currentTimeMillis(), context, null, ex);
                        report.put(DebugLog.decodeString(""), 1);
                        report = CrashManager.getInstance().handle(CrashType.CUSTOM_JAVA, report);
                        if (report != null) {
                            ReportStore.getInstance().saveAsync(report.toJson());
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    /**
     * The callback list and type follow isLaunchCrash. Each callback's elapsed uptime is recorded
     * as a metric keyed by a prefix plus its class name, whether it succeeds or throws, so report
     * must be non-null whenever callbacks exist.
     */
    public void notifyCrashCallbacks(Thread thread, Throwable ex, boolean isLaunchCrash, CrashEntity report) {
        List<ICrashCallback> callbacks;
        CrashType crashType;
        if (isLaunchCrash) {
            callbacks = CallbackRegistry.getInstance().getLaunchCallbacks();
            crashType = CrashType.LAUNCH;
        } else {
            callbacks = CallbackRegistry.getInstance().getJavaCallbacks();
            crashType = CrashType.JAVA;
        }
        for (ICrashCallback callback : callbacks) {
            long t = SystemClock.uptimeMillis();
            try {
                callback.onCrash(crashType, StackTraces.getStackTraceString(ex), thread);
                report.addMetric(DebugLog.decodeString("") + callback.getClass().getName(), SystemClock.uptimeMillis() - t + "");
            } catch (Throwable th) {
                LogUtils.logVerbose(th);
                report.addMetric(DebugLog.decodeString("") + callback.getClass().getName(), SystemClock.uptimeMillis() - t + "");
            }
        }
    }


    /**
     * Does nothing if this object is already the default handler. Otherwise it saves the current
     * default, which may be null, before replacing it.
     */
    private void installDefaultHandler() {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler != this) {
            mDefaultHandler = defaultHandler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * False on threads where the flag was never set.
     */
    public static boolean isHandlingCrash() {
        Boolean handlingCrash = sHandlingCrash.get();
        return handlingCrash != null && handlingCrash;
    }

    /**
     * Works like reportCustomException, but the entity carries only the given type string and the
     * tag, with no throwable or stack.
     */
    public static void reportCustomMessage(final String customCrashType) {
        if (customCrashType == null) {
            return;
        }
        try {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        CrashEntity report = new CrashEntity();
                        report.put(DebugLog.decodeString(""), customCrashType);
                        report.put(DebugLog.decodeString(""), 1);
                        report = CrashManager.getInstance().handle(CrashType.CUSTOM_JAVA, report);
                        if (report != null) {
                            ReportStore.getInstance().saveAsync(report.toJson());
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

}
