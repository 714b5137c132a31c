/*
 * Looks up two methods by reflection once, when the class loads. The first is a JobScheduler
 * method declared with JobInfo, String, int and String parameters; the second is a no-argument
 * method declared on UserHandle. Either field stays null below API level N or when the lookup
 * finds no such method, so callers must check for null before invoking.
 */
package app.core3;

import app.sync2.DebugLog;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Build;
import android.os.UserHandle;
import android.util.Log;

import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.N)
public final class JobSchedulerReflection {
    public static final Method enqueueMethod;
    public static final Method userIdMethod;

    static {
        // The version check runs before reflection, so older platforms never attempt the lookup.
        enqueueMethod =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? getEnqueueMethod()
                        : null;

        userIdMethod =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? getUserIdMethodInternal()
                        : null;
    }

    private static Method getEnqueueMethod() {
        try {
            Class<?>[] paramTypes = new Class<?>[]{
                    JobInfo.class,
                    String.class,
                    int.class,
                    String.class
            };

            // getDeclaredMethod matches on the exact parameter types and their order; a change in
            // either leads to NoSuchMethodException and a null result.
            return JobScheduler.class.getDeclaredMethod(
                    DebugLog.decodeString(""),
                    paramTypes);
        } catch (NoSuchMethodException reflectiveOperationException) {
            // The log tag is only checked at ERROR level here; the decoded strings are not passed
            // to Log.
            if (Log.isLoggable(DebugLog.decodeString(""), Log.ERROR)) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }
            return null;
        }
    }

    private static Method getUserIdMethodInternal() {
        try {
            return UserHandle.class.getDeclaredMethod(DebugLog.decodeString(""));
        } catch (NoSuchMethodException reflectiveOperationException) {
            if (Log.isLoggable(DebugLog.decodeString(""), Log.ERROR)) {
                DebugLog.decodeString("");
                DebugLog.decodeString("");
            }
        }
        return null;
    }
}
