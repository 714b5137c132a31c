/*
 * Static helpers for crash report files kept in one subdirectory of the app's cache directory:
 * write text, read as JSON, delete, and upload a batch. Each file helper first resolves the
 * directory through getCacheDirectory; if it cannot be created, or the name is null, the helper
 * does nothing or returns null. isSdkFrame and hasSdkFrame scan stack frames for class names that
 * start with fixed prefixes. getStackTraceJson turns a thread's stack into a JSON array of
 * strings. sendReports posts a batch under a caller-chosen key, merged with extra parameters, to
 * an address built from the application id.
 */
package crash.report;

import app.checks.Preconditions;

import app.sync2.DebugLog;

import app.prefs.ClientHolder;
import app.prefs.SdkRuntime;

import com.facebook.internal.MC_2;

import kotlin.text.StringsKt;
import kotlin.text.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashFileUtils {
    /**
     * CacheFileFilter formats filePrefix into its match pattern, so changing it changes which
     * cached files that filter accepts.
     */
    public static final String filePrefix = DebugLog.decodeString("");
    public static final String reportFilePrefix = DebugLog.decodeString("");
    public static final String logFilePrefix = DebugLog.decodeString("");
    public static final String traceFilePrefix = DebugLog.decodeString("");
    public static final String dataFilePrefix = DebugLog.decodeString("");
    /**
     * These are assigned in the static block at the end of the class, so they are set before any
     * method can read them.
     */
    public static final String primarySdkPrefix;
    public static final String secondarySdkPrefix;
    public static final String primaryExemptPrefix;
    public static final String secondaryExemptPrefix;
    public static final String cacheDirName;

    public static final void deleteFile(String str) {
        File cacheDirectory = getCacheDirectory();
        if (cacheDirectory == null || str == null) {
            return;
        }
        // The result of delete is ignored, so a missing file is not an error.
        new File(cacheDirectory, str).delete();
    }

    public static final boolean isSdkFrame(StackTraceElement stackTraceElement) {
        DebugLog.decodeString("");
        String className = stackTraceElement.getClassName();
        Preconditions.checkNotNullWithMessage(className, DebugLog.decodeString(""));
        // The test is case-sensitive. A class name starting with primarySdkPrefix returns true
        // without the second check; any other class needs secondarySdkPrefix.
        if (!StringsKt.startsWith(className, primarySdkPrefix, false)) {
            String className2 = stackTraceElement.getClassName();
            Preconditions.checkNotNullWithMessage(className2, DebugLog.decodeString(""));
            if (!StringsKt.startsWith(className2, secondarySdkPrefix, false)) {
                return false;
            }
        }
        return true;
    }

    public static final JSONObject readJson(String str) {
        File cacheDirectory = getCacheDirectory();
        if (cacheDirectory == null || str == null) {
            return null;
        }
        File file = new File(cacheDirectory, str);
        try {
            // The whole file is read into a string and parsed. Any failure, such as malformed JSON
            // or an unreadable file, deletes the file so a corrupt report is not read again, and
            // returns null.
            return new JSONObject(MC_2.Vw2AST(new FileInputStream(file)));
        } catch (Exception unused) {
            deleteFile(str);
            return null;
        }
    }

    /**
     * Returns true at the first SDK frame whose class starts with neither exempt prefix. An SDK
     * frame that does start with an exempt prefix still counts, unless its method name starts with
     * one of three fixed prefixes, in which case the scan moves on. A null stack, or no qualifying
     * frame, gives false.
     */
    public static final boolean hasSdkFrame(Thread thread) {
        StackTraceElement[] stackTrace = thread.getStackTrace();
        if (stackTrace != null) {
            for (final StackTraceElement it : stackTrace) {
                Preconditions.checkNotNullWithMessage(it, DebugLog.decodeString(""));
                if (isSdkFrame(it)) {
                    String className = it.getClassName();
                    Preconditions.checkNotNullWithMessage(className, DebugLog.decodeString(""));
                    if (!StringsKt.startsWith(className, primaryExemptPrefix, false)) {
                        String className2 = it.getClassName();
                        Preconditions.checkNotNullWithMessage(className2, DebugLog.decodeString(""));
                        if (!StringsKt.startsWith(className2, secondaryExemptPrefix, false)) {
                            return true;
                        }
                    }
                    String methodName = it.getMethodName();
                    Preconditions.checkNotNullWithMessage(methodName, DebugLog.decodeString(""));
                    if (StringsKt.startsWith(methodName, DebugLog.decodeString(""), false)) {
                        continue;
                    } else {
                        String methodName2 = it.getMethodName();
                        Preconditions.checkNotNullWithMessage(methodName2, DebugLog.decodeString(""));
                        if (StringsKt.startsWith(methodName2, DebugLog.decodeString(""), false)) {
                            continue;
                        } else {
                            String methodName3 = it.getMethodName();
                            Preconditions.checkNotNullWithMessage(methodName3, DebugLog.decodeString(""));
                            if (StringsKt.startsWith(methodName3, DebugLog.decodeString(""), false)) {
                                continue;
                            } else {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    public static final String getStackTraceJson(Thread thread) {
        DebugLog.decodeString("");
        StackTraceElement[] stackTrace = thread.getStackTrace();
        final JSONArray jSONArray = new JSONArray();
        Preconditions.checkNotNullWithMessage(stackTrace, DebugLog.decodeString(""));

        // Each frame becomes its toString text, and the array keeps the order of getStackTrace,
        // top of the stack first.
        for (StackTraceElement e : stackTrace) {
            jSONArray.put(e.toString());
        }

        return jSONArray.toString();
    }

    public static final void writeFile(String str, String str2) {
        File cacheDirectory = getCacheDirectory();
        if (cacheDirectory == null || str == null || str2 == null) {
            return;
        }
        File file = new File(cacheDirectory, str);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The text is encoded with the charset held in Charsets.defaultCharset.
            byte[] bytes = str2.getBytes(Charsets.defaultCharset);
            Preconditions.checkNotNullWithMessage(bytes, DebugLog.decodeString(""));
            fileOutputStream.write(bytes);
            // Any exception while opening or writing is swallowed, so the caller gets no sign that
            // the write failed.
            fileOutputStream.close();
        } catch (Exception unused) {
        }
    }

    public static final void sendReports(String str, JSONArray jSONArray, ClientHolder.Callback callback) {
        DebugLog.decodeString("");
        // An empty batch sends no request, so the callback is never invoked.
        if (jSONArray.length() == 0) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // The batch is stored as one string, the array's JSON text, under key str rather than
            // as a nested array.
            jSONObject.put(str, jSONArray.toString());
            JSONObject extraParams = MC_2.ROLsuT5();
            if (extraParams != null) {
                Iterator<String> keys = extraParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Extra parameters overwrite any entry with the same key, including str
                    // itself.
                    jSONObject.put(key, extraParams.get(key));
                }
            }
        } catch (JSONException unused) {
            // A JSON failure drops the whole batch without invoking the callback.
            return;
        }
        ClientHolder.RequestFactory factory = ClientHolder.factory;
        String format = String.format(DebugLog.decodeString(""), Arrays.copyOf(new Object[]{SdkRuntime.getApplicationId()}, 1));
        Preconditions.checkNotNullWithMessage(format, DebugLog.decodeString(""));
        factory.getClass();
        ClientHolder.RequestFactory.create(null, format, jSONObject, callback).send();
    }

    public static final File getCacheDirectory() {
        File file = new File(SdkRuntime.getApplicationContext().getCacheDir(), cacheDirName);
        // An existing directory is reused as is; null comes back only when it is absent and mkdirs
        // fails.
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return file;
    }

    static {
        DebugLog.decodeString("");
        // The SDK prefixes, the exempt prefixes and the directory name are fixed once, at class
        // load.
        primarySdkPrefix = DebugLog.decodeString("");
        secondarySdkPrefix = DebugLog.decodeString("");
        primaryExemptPrefix = DebugLog.decodeString("");
        secondaryExemptPrefix = DebugLog.decodeString("");
        cacheDirName = DebugLog.decodeString("");
    }
}
