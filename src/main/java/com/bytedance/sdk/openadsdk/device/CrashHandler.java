/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps whatever handler
 * was registered before. For a crash whose stack trace mentions the SDK's package, it keeps a
 * small crash counter and a window start time in a properties file under the app's files
 * directory. The counter is read, bumped or reset, and written back. When the counter reaches the
 * threshold, the file is deleted and several caches are cleared. After that, every crash, whether
 * from the SDK or not, is passed on to the earlier handler; most failures in this bookkeeping are
 * caught and ignored so they do not block that hand-off.
 */
package com.bytedance.sdk.openadsdk.device;

import StringDecoder.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.SettingsCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private String logDir;
    /**
     * Set during field initialisation, which runs before the constructor installs this instance,
     * so it holds the previously registered handler or null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    private CrashHandler() {
        // Each construction replaces the global handler, so a second create() call chains a new
        // instance whose defaultHandler is the first instance.
        Thread.setDefaultUncaughtExceptionHandler(this);
        initLogDir();
    }

    public static CrashHandler create() {
        return new CrashHandler();
    }

    /**
     * Leaves logDir null when there is no app context yet or when building the directory throws,
     * which lets recordCrash retry later. The result of mkdirs is ignored.
     */
    private void initLogDir() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        try {
            File filesDir = context.getFilesDir();
            File dir = new File(filesDir, DebugLog.decodeString(""));
            dir.mkdirs();
            this.logDir = dir.getPath();
        } catch (Throwable th) {
        }
    }

    /**
     * Each cleanup step has its own try, so one failure does not skip the others. The first two
     * steps look up static methods by name and invoke them with the app context, and they are
     * skipped when the lookup returns null.
     */
    private void clearCaches() {
        try {
            Method method = ReflectUtils.getMethod(DebugLog.decodeString(""), DebugLog.decodeString(""), Context.class);
            if (method != null) {
                method.invoke(null, AppContextHolder.getContext());
            }
        } catch (Throwable th) {
        }
        try {
            Method method2 = ReflectUtils.getMethod(DebugLog.decodeString(""), DebugLog.decodeString(""), Context.class);
            if (method2 != null) {
                method2.invoke(null, AppContextHolder.getContext());
            }
        } catch (Throwable th2) {
        }
        try {
            SettingsCache.clear();
        } catch (Throwable th3) {
        }
        try {
            ResourceCache.deleteCacheFiles();
        } catch (Throwable th4) {
        }
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable th) {
        // z becomes true only when the printed stack trace contains AdSlot's package name as a
        // substring, so frames from any of its subpackages count too.
        boolean z = false;
        try {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            if (stringWriter2 != null) {
                z = stringWriter2.contains(AdSlot.class.getPackage().getName());
            }
        } catch (Throwable th2) {
        }
        if (z) {
            recordCrash(thread, th);
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // Skips forwarding when there was no earlier handler, and also when that handler is this
        // instance, which would recurse.
        if (uncaughtExceptionHandler == null || uncaughtExceptionHandler == this) {
            return;
        }
        uncaughtExceptionHandler.uncaughtException(thread, th);
    }

    // Counts SDK crashes within a five-minute window; on the third one the record is deleted and caches are cleared.
    private void recordCrash(Thread thread, Throwable th) {
        boolean z;
        File file;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The context may have been missing at construction, so the directory lookup is
            // retried here before giving up.
            if (TextUtils.isEmpty(this.logDir)) {
                initLogDir();
            }
            if (TextUtils.isEmpty(this.logDir)) {
                return;
            }
            file = new File(this.logDir, DebugLog.decodeString(""));
            // A readable existing file continues the current count; otherwise the else branch
            // starts a new record with count 1 and the current time.
            if (file.exists() && file.isFile() && file.canRead()) {
                Properties properties = new Properties();
                fileInputStream = new FileInputStream(file);
                properties.load(fileInputStream);
                String property = properties.getProperty(DebugLog.decodeString(""), DebugLog.decodeString(""));
                String property2 = properties.getProperty(DebugLog.decodeString(""), DebugLog.decodeString(""));
                // A non-numeric stored value throws here; the outer catch logs the error and the
                // file is left unchanged.
                Integer valueOf = Integer.valueOf(property);
                Long valueOf2 = Long.valueOf(property2);
                long currentTimeMillis = System.currentTimeMillis() - valueOf2.longValue();
                // 300000 ms is five minutes. Once the window has expired, the count restarts at 1
                // and z asks for a fresh window start. Example: a stored count of 2 written 100 s
                // ago gives 3 and keeps the old start time.
                if (currentTimeMillis >= 300000L) {
                    valueOf = 1;
                    z = true;
                } else {
                    z = false;
                    valueOf = Integer.valueOf(valueOf.intValue() + 1);
                }
                // A first crash writes 1 and the second in the window gives 2, so the third gives
                // 3, which trips the threshold and zeroes the value before logging.
                boolean z2 = valueOf.intValue() >= 3;
                if (z2) {
                    valueOf = 0;
                }
                Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString("") + valueOf + DebugLog.decodeString("") + z2 + DebugLog.decodeString("") + z);
                // Deleting the record rather than storing 0 means the next crash takes the
                // first-crash branch and starts a fresh window.
                if (z2) {
                    try {
                        file.delete();
                    } catch (Throwable th2) {
                    }
                } else {
                    properties.setProperty(DebugLog.decodeString(""), String.valueOf(valueOf));
                    if (z) {
                        // The timestamp is rewritten only when a new window began, so the window
                        // stays anchored to its first crash.
                        properties.setProperty(DebugLog.decodeString(""), String.valueOf(System.currentTimeMillis()));
                    }
                    fileOutputStream = new FileOutputStream(file);
                    properties.store(fileOutputStream, DebugLog.decodeString(""));
                }
                if (z2) {
                    clearCaches();
                }
            } else {
                Properties properties2 = new Properties();
                properties2.setProperty(DebugLog.decodeString(""), String.valueOf(1));
                properties2.setProperty(DebugLog.decodeString(""), String.valueOf(System.currentTimeMillis()));
                fileOutputStream = new FileOutputStream(file);
                properties2.store(fileOutputStream, DebugLog.decodeString(""));
                Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
        } catch (Throwable th3) {
            Logger2.logException(DebugLog.decodeString(""), DebugLog.decodeString(""), th3);
        } finally {
            // The input stream stays open while the same file is rewritten and is closed only
            // here.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable th4) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th5) {
                }
            }
        }
    }
}
