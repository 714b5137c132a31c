/*
 * Gathers facts about the current process for crash reports: its name, whether it is main or in
 * the foreground, memory figures written into a JSONObject, static fields read by reflection from
 * a class under the app's package, and a polling wait for this process to appear as not
 * responding. The process name is cached in a static field and comes from setProcessName, then the
 * ActivityManager's running processes, then the per-pid cmdline file. collectMemoryInfo fills
 * nested objects for Debug memory, system memory and native heap with runtime limits, and adds two
 * boolean flags through CrashEntity.putNestedValue. Most failures become null, "", -1 or false.
 */
package com.ralnevan.insight.util2;

import decoder.StringDecoder;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;

import com.ralnevan.insight.anr.BaseFlags;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.runtime.crash.CrashSession;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProcessInfoUtils {

    /**
     * Cached process name; getProcessName returns it while it is non-empty, and setProcessName can
     * preset or replace it.
     */
    private static String processName;

    /**
     * Debug memory figures are in kilobytes. Negative inputs map to 0, and the long multiply
     * avoids int overflow, e.g. 3,000,000 KB gives 3,072,000,000 bytes.
     */
    private static long kbToBytes(int origin) {
        if (origin < 0)
            return 0;
        return origin * 1024L;
    }

    /**
     * Polls the error-state list up to maxCount times, 200 ms apart, for an entry with this pid in
     * the not-responding condition. No sleep follows the last poll, so maxCount 5 waits about 800
     * ms plus call time, and maxCount 0 or less polls nothing. Returns null if no entry is found,
     * the service is unavailable, or BaseFlags reports stopped.
     */
    public static ActivityManager.ProcessErrorStateInfo waitForErrorState(Context context, int maxCount) {
        ActivityManager manager = (ActivityManager) context.getSystemService(
                StringDecoder.decodeString(""));
        if (manager == null) return null;
        int count = 0;
        int myPid = android.os.Process.myPid();
        while (count < maxCount) {
            List<ActivityManager.ProcessErrorStateInfo> processErrorStateInfoList = manager.getProcessesInErrorState();
            if (processErrorStateInfoList != null) {
                for (ActivityManager.ProcessErrorStateInfo stateInfo : processErrorStateInfoList) {
                    if (stateInfo.pid == myPid && stateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return stateInfo;
                    }
                }
            }
            count++;
            if (maxCount == count) break;
            if (BaseFlags.isStopped()) break;
            SystemClock.sleep(200);
        }
        return null;
    }

    /**
     * Reads bytes as characters from the per-pid file until the first zero byte or end of stream,
     * and returns null on any error.
     */
    private static String readProcessCmdline() {
        BufferedReader reader = null;
        String processName;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(StringDecoder.decodeString(
                            "") + android.os.Process.myPid()
                            + StringDecoder.decodeString(""))
                    , StringDecoder.decodeString("")));
            StringBuilder builder = new StringBuilder();
            int c;
            // stops at the first NUL byte or at the end of the stream
            while ((c = reader.read()) > 0) {
                builder.append((char) c);
            }
            processName = builder.toString();
        } catch (Throwable e) {
            IoUtils.closeQuietly(reader);
            return null;
        }
        IoUtils.closeQuietly(reader);
        return processName;
    }

    /**
     * Debug memory is written first. The system-memory block is skipped when no ActivityManager is
     * available, while native heap info is still written with a null manager. A Throwable in any
     * step drops the steps after it.
     */
    public static void collectMemoryInfo(
            Context context,
            final JSONObject jsonObject
    ) {
        try {
            putMemoryInfo(jsonObject);
            ActivityManager am = (ActivityManager) context.getSystemService(
                    StringDecoder.decodeString(""));
            if (am != null) {
                putSystemMemoryInfo(jsonObject, am);
            }
            putNativeHeapInfo(jsonObject, am);
        } catch (Throwable ignored) {
        }
    }

    public static void setProcessName(String processName) {
        ProcessInfoUtils.processName = processName;
    }

    private static void putMemoryInfo(JSONObject jsonObject) throws JSONException {
        final Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        final JSONObject memoryJson = new JSONObject();
        memoryJson.put(StringDecoder.decodeString(
                ""), kbToBytes(memoryInfo.dalvikPrivateDirty));
        memoryJson.put(StringDecoder.decodeString(
                ""), kbToBytes(memoryInfo.dalvikPss));
        memoryJson.put(StringDecoder.decodeString(
                ""), kbToBytes(memoryInfo.dalvikSharedDirty));

        memoryJson.put(StringDecoder.decodeString(
                ""), kbToBytes(memoryInfo.nativePrivateDirty));
        memoryJson.put(StringDecoder.decodeString(
                ""), kbToBytes(memoryInfo.nativePss));
        memoryJson.put(StringDecoder.decodeString(
                ""), kbToBytes(memoryInfo.nativeSharedDirty));

        memoryJson.put(StringDecoder.decodeString(
                ""), kbToBytes(memoryInfo.otherPrivateDirty));
        memoryJson.put(StringDecoder.decodeString(
                ""), kbToBytes(memoryInfo.otherPss));
        memoryJson.put(StringDecoder.decodeString(
                ""), memoryInfo.otherSharedDirty);


        // The getMemoryStat lookup runs only on API 23 and above, and a missing or non-numeric
        // value is skipped without affecting the other entries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String memoryStat = memoryInfo.getMemoryStat(StringDecoder.decodeString(""));
                if (!TextUtils.isEmpty(memoryStat)) {
                    memoryJson.put(StringDecoder.decodeString(""), kbToBytes(
                            Integer.parseInt(memoryStat)
                    ));
                }
            } catch (Throwable ignored) {
            }
        }


        memoryJson.put(StringDecoder.decodeString(""), MemoryStats.getTotalPrivateClean(memoryInfo));
        memoryJson.put(StringDecoder.decodeString(""), memoryInfo.getTotalPrivateDirty());
        memoryJson.put(StringDecoder.decodeString(""), kbToBytes(memoryInfo.getTotalPss()));
        memoryJson.put(StringDecoder.decodeString(""), MemoryStats.getTotalSwappablePss(memoryInfo));
        memoryJson.put(StringDecoder.decodeString(""), kbToBytes(
                memoryInfo.getTotalSharedDirty()
        ));
        memoryJson.put(StringDecoder.decodeString(""), kbToBytes(MemoryStats.getTotalSharedClean(memoryInfo)));

        jsonObject.put(
                StringDecoder.decodeString(""), memoryJson
        );
    }

    private static void putNativeHeapInfo(JSONObject jsonObject, ActivityManager am) throws JSONException {
        final JSONObject memoryJson = new JSONObject();
        long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
        // The flag is "true" when the native heap's allocated size exceeds 200 MB (209,715,200
        // bytes).
        CrashEntity.putNestedValue(
                jsonObject,
                StringDecoder.decodeString(""),
                StringDecoder.decodeString(""),
                String.valueOf(nativeHeapAllocatedSize > 200 * 1024 * 1024));
        memoryJson.put(StringDecoder.decodeString(""), Debug.getNativeHeapSize());
        memoryJson.put(StringDecoder.decodeString(""), Debug.getNativeHeapAllocatedSize());
        memoryJson.put(StringDecoder.decodeString(""), Debug.getNativeHeapFreeSize());

        Runtime runtime = Runtime.getRuntime();
        long dalvikMax = runtime.maxMemory();
        long dalvikFree = runtime.freeMemory();
        long dalvikTotal = runtime.totalMemory();
        memoryJson.put(StringDecoder.decodeString(""), dalvikMax);
        memoryJson.put(StringDecoder.decodeString(""), dalvikFree);
        memoryJson.put(StringDecoder.decodeString(""), dalvikTotal);
        // The flag is "true" when used heap (total minus free) exceeds 95% of the max; with a 256
        // MB max the threshold is about 243.2 MB.
        CrashEntity.putNestedValue(
                jsonObject,
                StringDecoder.decodeString(""),
                StringDecoder.decodeString(""),
                String.valueOf((dalvikTotal - dalvikFree)
                        > dalvikMax * 0.95f));
        // The memory-class entries are left out when the manager is null.
        if (am != null) {
            memoryJson.put(StringDecoder.decodeString(""), am.getMemoryClass());
            memoryJson.put(StringDecoder.decodeString(""), am.getLargeMemoryClass());
        }

        jsonObject.put(
                StringDecoder.decodeString(""), memoryJson
        );

    }

    /**
     * Copies the system-wide figures from ActivityManager.MemoryInfo into their own nested object;
     * the total memory value comes through ActivityMemoryStats.
     */
    private static void putSystemMemoryInfo(JSONObject jsonObject, ActivityManager am) throws JSONException {
        final JSONObject memoryJson = new JSONObject();

        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        memoryJson.put(StringDecoder.decodeString(""), (memoryInfo.availMem));
        memoryJson.put(StringDecoder.decodeString(""), (memoryInfo.lowMemory));
        memoryJson.put(StringDecoder.decodeString(""), (memoryInfo.threshold));
        memoryJson.put(StringDecoder.decodeString(""), (
                ActivityMemoryStats.getTotalMem(memoryInfo)
        ));

        jsonObject.put(StringDecoder.decodeString(""), memoryJson);
    }

    /**
     * Without a context, only CrashSession's foreground state counts; with one, the app also
     * counts when its package heads the foreground process entry.
     */
    public static boolean isDebugOrMainProcess(Context context){
        if(context==null){
            return CrashSession.getInstance().isForeground();
        }else{
            return CrashSession.getInstance().isForeground()||isForegroundPackage(context);
        }
    }

    /**
     * A name containing the decoded marker is rejected first, so such a process is never treated
     * as main. Otherwise the name must equal the package name or the application's declared
     * process name, and a null name gives false.
     */
    public static boolean isMainProcess(final Context context) {
        final String processName = getProcessName(context);
        if (processName != null && processName.contains(StringDecoder.decodeString(""))) {
            return false;
        }
        if (processName != null && processName.equals(context.getPackageName())) {
            return true;
        }

        return processName != null && processName.equals(
                context.getApplicationInfo().processName
        );
    }

    /**
     * Caches the first name found. It falls back to cmdline when the manager is missing, finds no
     * match or throws, and returns "" when that also fails.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int myPid = android.os.Process.myPid();

            ActivityManager am = (ActivityManager) context.getSystemService(
                    StringDecoder.decodeString(""));
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                ActivityManager.RunningAppProcessInfo process;
                // A null list from getRunningAppProcesses throws here and is caught, which sends
                // control to the cmdline fallback.
                for (int i = 0, size = processes.size(); i < size; ++i) {
                    process = processes.get(i);
                    if (process.pid == myPid) {
                        processName = process.processName;
                        return processName;
                    }
                }
            }
        } catch (Throwable ignored) {

        }
        processName = readProcessCmdline();
        if (processName == null) {
            return "";
        }
        return processName;
    }

    /**
     * Reflection handles are cached across calls, and classLoadAttempted stops repeated
     * Class.forName attempts after a miss.
     */
    private static Field intField;
    private static Field stringField;
    private static Class<?> generatedClass;
    private static boolean classLoadAttempted;

    /**
     * Returns String.valueOf of the static field's value, so a null value yields "null"; "" comes
     * back when the class or field is missing or the read fails. A missing field is looked up
     * again on every call.
     */
    public static String getStaticStringField(Context context) {
        Class<?> clazz = loadGeneratedClass(context);
        if (stringField == null && clazz != null) {
            try {
                stringField = clazz.getDeclaredField(StringDecoder.decodeString(""));
            } catch (NoSuchFieldException ignored) {

            }
        }
        String string = "";
        if (stringField != null) {
            try {
                string = String.valueOf(stringField.get(null));
            } catch (Throwable e) {

            }
        }
        return string;
    }


    /**
     * Returns the static field's value, or -1 when the class or field is missing or the read
     * throws. That includes a non-Integer or null value, since the cast or unboxing throws and is
     * caught.
     */
    public static int getStaticIntField(Context context) {
        Class<?> clazz = loadGeneratedClass(context);
        if (intField == null && clazz != null) {
            try {
                intField = clazz.getDeclaredField(StringDecoder.decodeString(""));
            } catch (NoSuchFieldException ignored) {

            }
        }
        try {
            if (intField != null) {
                return (Integer) intField.get(null);
            }
        } catch (Throwable ignored) {

        }
        return -1;
    }


    /**
     * Only the first process entry with foreground importance is examined, and only the first
     * package of that entry is compared. No foreground entry, or any exception, gives false.
     */
    private static boolean isForegroundPackage(final Context context) {
        String pkgName = context.getPackageName();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    StringDecoder.decodeString(""));
            if (am == null) return false;
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
            if (runningAppProcessInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
                    if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return pkgName.equals(runningAppProcessInfo.pkgList[0]);
                    }
                }
            }


        } catch (Throwable e) {
            return false;

        }
        return false;
    }

    // looked up once; a failed lookup is not retried
    private static Class<?> loadGeneratedClass(Context context) {
        if (generatedClass == null && !classLoadAttempted) {
            try {
                generatedClass = Class.forName(
                        context.getPackageName() + StringDecoder.decodeString(""));
            } catch (ClassNotFoundException ignored) {
            }
            classLoadAttempted = true;
        }
        return generatedClass;
    }

}
