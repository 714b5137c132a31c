/*
 * Records a crash during launch as a series of JSON snapshots. onCrash passes straight to
 * writeCrashFile, which creates a directory named after the crash type string and registers it
 * with JavaCrashHandler. It then runs CrashManager with a callback. CrashManager calls collect for
 * each step index to add fields, then onCollected writes the partial entity to its own file in
 * that directory. Afterwards the time elapsed since the crash is added to the entity.
 */
package com.ralnevan.insight.launch;

import strings.StringDecoder;

import android.content.Context;
import android.os.SystemClock;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.anr.EventQueue;
import com.ralnevan.insight.anr.MessageQueueHelper;
import com.ralnevan.insight.marker.OnceGuard;
import com.ralnevan.insight.crash.CrashCallback;
import com.ralnevan.insight.crash.JavaCrashHandler;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.ReportLoader;
import com.ralnevan.insight.runtime.RuntimeState;
import com.ralnevan.insight.runtime.crash.CrashHandler;
import com.ralnevan.insight.runtime.crash.CrashManager;
import com.ralnevan.insight.runtime.crash.Settings2;
import com.ralnevan.insight.util2.AppDirs;
import com.ralnevan.insight.util2.FileUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.ReportSanitizer;
import com.ralnevan.insight.util2.StackTraces;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class LaunchCrashHandler implements CrashCallback {
  private Context context;

  public LaunchCrashHandler(Context context) {
    this.context = context;
  }

  @Override
  public void onCrash(final long timeMills, final Thread thread, Throwable throwable,
      final String crashType, final File logFile, final String logType,
      final boolean startReport) {
    writeCrashFile(timeMills, thread, throwable, crashType, logFile, logType, startReport);
  }

  @Override
  public boolean isCrashHandled(Throwable th) {
    // Reports every throwable as handled.
    return true;
  }

  /**
   * Synchronized, so two crashes reported together are written one after the other.
   */
  private synchronized void writeCrashFile(final long candidate,
      final Thread thread, final Throwable throwable, String crashType, File file, String name,
      final boolean startReport) {
    final File newDir = new File(AppDirs.getSettingsFile(context), crashType);
    JavaCrashHandler.getInstance().addCrashKey(newDir.getName());
    newDir.mkdirs();
    FileUtils.prepareDirectory(newDir);
    // Decides when memory info is taken: at step 2 for out-of-memory crashes, at step 4 otherwise.
    final boolean isOOM = StackTraces.hasOutOfMemory(throwable);
    // The entity is filled step by step; each finished step is also written into newDir.
    CrashEntity entity = CrashManager.getInstance().handle(CrashType.LAUNCH, null, new CrashHandler.Callback() {
      public long start = 0L;

      @Override
      public void onError(Throwable throwable) {
      }

      @Override
      public CrashEntity onCollected(final int index, CrashEntity crash, boolean didit) {
        // Steps whose flag is set in ReportSanitizer are not written to disk, but the entity is
        // still returned.
        if (ReportSanitizer.hasFlag(ReportSanitizer.stepFlag(index))) {
          return crash;
        }
        try {
          // Each step writes its own file suffixed with the step index, so a process that dies
          // partway keeps the steps already written.
          FileUtils.writeJson(new File(newDir, newDir.getName() +
              StringDecoder.decode("") + index), crash.getJson(), false);
        } catch (IOException e) {
          e.printStackTrace();
        }
        return crash;
      }

      @Override
      public CrashEntity collect(int index, CrashEntity crash) {
        start = SystemClock.uptimeMillis();
        switch (index) {
          case 0:
            crash.put(StringDecoder.decode(""),
                StackTraces.getStackTraceString(throwable));
            crash.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
            crash.put(StringDecoder.decode(""), isOOM);
            // Crash time in milliseconds, also used after collection to measure its cost.
            crash.put(StringDecoder.decode(""), candidate);
            crash.put(StringDecoder.decode(""), Settings2.getLaunchCount());
            crash.put(StringDecoder.decode(""), Settings2.getLaunchTime());
            // Without a log type, the log name and start-report fields are skipped.
            if (name == null) {
              break;
            }
            crash.put(StringDecoder.decode(""), name);
            crash.putString(StringDecoder.decode(""), name);
            // The flag is written only when it is true.
            if (startReport) {
              crash.putString(StringDecoder.decode(""),
                  String.valueOf(startReport));
            }
            break;
          case 1:
            crash.put(StringDecoder.decode(""), candidate);
            crash.put(StringDecoder.decode(""),
                ProcessInfoUtils.isMainProcess(context));
            crash.put(StringDecoder.decode(""), CrashType.JAVA);
            crash.put(StringDecoder.decode(""),
                thread == null ? "" : thread.getName());
            // The id of the thread running the collection, which may differ from the crashed
            // thread named above.
            crash.put(StringDecoder.decode(""), android.os.Process.myTid());
            crash.putString(StringDecoder.decode(""),
                Npth.hasCrashWhenJavaCrash() ? StringDecoder.decode("") :
                    StringDecoder.decode(""));
            crash.putString(StringDecoder.decode(""),
                NativeImpl.isLoaded() ? StringDecoder.decode("") :
                    StringDecoder.decode(""));
            // Passes this entity to the crash callbacks registered with JavaCrashHandler.
            JavaCrashHandler.getInstance().notifyCrashCallbacks(thread, throwable, true, crash);
            break;
          case 2:
            if (isOOM) {
              ProcessInfoUtils.collectMemoryInfo(context, crash.getJson());
            }
            crash.put(StringDecoder.decode(""), DeviceId.getDeviceId(context));
            JSONArray jsonArray = EventQueue.getInstance().dumpHistory();
            // One timestamp is shared, so the event snapshot and the message dump refer to the
            // same moment.
            long stamp = SystemClock.uptimeMillis();

            JSONObject json = EventQueue.getInstance().snapshot(stamp).toJson();
            JSONArray jsonArray2 = MessageQueueHelper.collectMessages(100, stamp);

            crash.put(StringDecoder.decode(""), jsonArray);
            crash.put(StringDecoder.decode(""), json);
            crash.put(StringDecoder.decode(""), jsonArray2);
            crash.putString(StringDecoder.decode(""), String.valueOf(RuntimeState.getState()));
            boolean isCopy = OnceGuard.tryStart();
            crash.putString(StringDecoder.decode(""), String.valueOf(isCopy));
            break;
          case 3:
            // Passes the current thread's name to the stack collector, and the result is added
            // only when it is non-null.
            JSONObject currentStack =
                StackTraces.getThreadStacks(Thread.currentThread().getName());
            if (currentStack != null) {
              crash.put(StringDecoder.decode(""), currentStack);
            }
            // Adds the records stored under the current session key.
            JSONArray ar = ReportLoader.loadRecords(AppContext.getSessionKey());
            crash.put(StringDecoder.decode(""), ar);
            break;
          case 4:
            if (!isOOM) {
              ProcessInfoUtils.collectMemoryInfo(context, crash.getJson());
            }
            break;
          case 5:
            // Stores the crash type directory name, not the CrashType enum.
            crash.put(StringDecoder.decode(""), crashType);
            break;
          default:
            break;
        }
        return crash;
      }
    }, true);
    // Measures from the crash time to the end of collection. Example: 2500 ms is stored as the
    // extra 2500 and the string 2, because the division truncates.
    long cost = System.currentTimeMillis() - candidate;
    try {
      entity.putString(StringDecoder.decode(""), StringDecoder.decode(""));
      entity.putExtra(StringDecoder.decode(""), String.valueOf(cost));
      entity.putString(StringDecoder.decode(""), String.valueOf(cost / 1000L));
    } catch (Throwable t) {
      // Failures while adding the timing fields are reported and do not stop the method.
      ErrorReporter.getInstance().report(StringDecoder.decode(""), t);
    }
    if (ReportSanitizer.hasFlag(4)) {
      return;
    }
    if (!Npth.isStopUpload() && !ReportSanitizer.hasFlag(2048)) {
      return;
    }
  }


}
