/*
 * Resolves the App Set ID on the manager's executor thread and completes the waiting task. It
 * reuses the stored ID while one exists and the current time is not past the manager's expiry
 * time; otherwise it stores a fresh random UUID and records timestamps. Every path ends in either
 * setResult with an AppSetIdInfo of scope value 1 or setException with the AppSetIdException
 * thrown when a preference commit fails.
 */
package app.appset;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public final class AppSetIdTask implements Runnable {

    public final TaskCompletionSource taskSource;

    public final AppSetIdManager manager;

    public AppSetIdTask(AppSetIdManager manager, TaskCompletionSource taskSource) {
        this.manager = manager;
        this.taskSource = taskSource;
    }

    @Override
    public final void run() {
        String uuid;
        AppSetIdInfo appSetIdInfo;
        AppSetIdManager appSetIdManager = this.manager;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        Context context = appSetIdManager.context;

        String string = AppSetIdManager.getPreferences(context).getString(DebugLog.decodeString(""), null);
        long expiryTime = appSetIdManager.getExpiryTime();

        // An ID with no stored timestamp is also replaced, because its expiry is -1 and any
        // current time is greater. A timestamp stored 400 days ago gives an expiry 10 days in the
        // past, which also forces a new UUID.
        if (string == null || System.currentTimeMillis() > expiryTime) {
            uuid = UUID.randomUUID().toString();
            try {
                Context context2 = appSetIdManager.context;
                // Only after the ID commit succeeds do recordCreationTime and the next commit each
                // store the current time. If either of those fails, the task ends with an
                // exception while the new ID stays saved.
                if (AppSetIdManager.getPreferences(context2).edit().putString(DebugLog.decodeString(""), uuid).commit()) {
                    AppSetIdManager.recordCreationTime(context2);

                    Context context3 = appSetIdManager.context;
                    SharedPreferences preferences = AppSetIdManager.getPreferences(context3);
                    long currentTimeMillis = System.currentTimeMillis();
                    if (!preferences
                            .edit()
                            .putLong(DebugLog.decodeString(""), currentTimeMillis)
                            .commit()
                    ) {
                        DebugLog.decodeString("");
                        String prefix = DebugLog.decodeString("");
                        String valueOf = String.valueOf(context3.getPackageName());
                        if (valueOf.length() != 0) {
                            prefix.concat(valueOf);
                        }
                        throw new AppSetIdException(
                                DebugLog.decodeString(""));
                    }
                } else {
                    DebugLog.decodeString("");
                    String prefix2 = DebugLog.decodeString("");
                    String valueOf2 = String.valueOf(context2.getPackageName());
                    if (valueOf2.length() != 0) {
                        prefix2.concat(valueOf2);
                    }
                    throw new AppSetIdException(
                            DebugLog.decodeString(""));
                }

            } catch (AppSetIdException e) {
                // setException completes the task, and the return skips the setResult call below,
                // which TaskCompletionSource would reject on an already completed task.
                taskCompletionSource.setException(e);
                return;
            }
        } else {
            try {
                // Reusing the ID still rewrites the recorded time through recordCreationTime. A
                // failed commit fails the task rather than returning the old ID.
                AppSetIdManager.recordCreationTime(appSetIdManager.context);
            } catch (AppSetIdException e) {
                taskCompletionSource.setException(e);
                return;
            }

            uuid = string;
        }

        appSetIdInfo = new AppSetIdInfo(uuid, 1);
        taskCompletionSource.setResult(appSetIdInfo);
    }
}
