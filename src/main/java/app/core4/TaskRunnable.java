/*
 * Runnable that picks its action from kind. For any kind other than 0, it passes an app events key
 * and state to dq8R.ufoLg, guarded by CrashReporter.
 */
package app.core4;

import java.util.ArrayList;

import common.Preconditions;
import app.crash.CrashReporter;
import app.sync2.DebugLog;

public final class TaskRunnable implements Runnable {

    @Override
    public final void run() {
        // kind selects which of the merged tasks this runnable performs
        switch (kind) {

            case 0:
                ((WorkManagerImpl) task).getClass();
                new ArrayList<>(0);
                throw null;
            default:
                com.facebook.appevents.FNpy_2 eventKey = (com.facebook.appevents.FNpy_2) task;
                com.facebook.appevents.Lz_2 eventState = (com.facebook.appevents.Lz_2) payload;
                String tag = com.facebook.appevents.V73Y6_2.FNpy;
                // Does nothing once a failure has been recorded for V73Y6_2. Otherwise, null
                // arguments or errors inside the call are reported rather than thrown out of run.
                if (!CrashReporter.isReported(com.facebook.appevents.V73Y6_2.class)) {
                    try {
                        Preconditions.checkNotNull(eventKey, DebugLog.decodeString(""));
                        Preconditions.checkNotNull(eventState, DebugLog.decodeString(""));
                        com.facebook.appevents.dq8R.ufoLg(eventKey, eventState);
                    } catch (Throwable th) {
                        CrashReporter.report(th, com.facebook.appevents.V73Y6_2.class);
                    }
                }
                return;
        }
    }

    public final Object payload;
    public final Object task;
    public final int kind;

    /**
     * task and payload must match the types the selected kind casts them to. For the default kind,
     * a mismatch throws before the crash guard is reached.
     */
    public TaskRunnable(int kind, Object task, Object payload) {

        this.kind = kind;
        this.task = task;
        this.payload = payload;
    }
}
