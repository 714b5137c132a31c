/*
 * Writes a Java crash report into its own directory under the settings directory by handing a
 * step-driven callback to the crash manager. The manager passes numbered steps to onCollect, where
 * steps 0 to 5 each add one group of fields to the same CrashEntity, and passes a step number to
 * onSave, which writes the entity as JSON to a file named after that step. The anonymous callback
 * reads this method's final parameters and the out-of-memory flag, which is computed once before
 * collection starts. After collection, the elapsed time since the crash is stamped onto the
 * returned entity.
 */
package com.ralnevan.insight.crash;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.SystemClock;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashLogger;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.anr.EventQueue;
import com.ralnevan.insight.anr.MessageQueueHelper;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.marker.OnceGuard;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.ReportLoader;
import com.ralnevan.insight.runtime.RuntimeState;
import com.ralnevan.insight.runtime.crash.CrashHandler;
import com.ralnevan.insight.runtime.crash.CrashManager;
import com.ralnevan.insight.runtime.crash.CrashSession;
import com.ralnevan.insight.util2.AppDirs;
import com.ralnevan.insight.util2.FileUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.ReportSanitizer;
import com.ralnevan.insight.util2.StackTraces;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class JavaCrashReporter implements CrashCallback {
   /**
    * Used for the settings directory and for memory info; the anonymous callback reaches it
    * through the static getContext accessor.
    */
   private Context context;

   public JavaCrashReporter(Context context) {
      this.context = context;
   }

   public static int getReportVersion() {
      return 6;
   }

   public static Context getContext(JavaCrashReporter reporter) {
      return reporter.context;
   }

   /**
    * Accepts every throwable, so nothing is filtered out at this stage.
    */
   @Override
   public boolean shouldHandle(Throwable throwable) {
      return true;
   }

   @Override
   public void reportCrash(final long crashTime, final Thread thread, final Throwable throwable, final String dirName, File file, final String extra, final boolean extraFlag) {
      // The directory is named by dirName, and its name is registered as a crash key before any
      // file is written.
      final File crashDir = new File(AppDirs.getSettingsFile(this.context), dirName);
      JavaCrashHandler.getInstance().addCrashKey(crashDir.getName());
      crashDir.mkdirs();
      // Clearing after mkdirs removes step files left by an earlier report that used the same
      // directory name, so the directory holds only files from this run.
      FileUtils.clearDirectory(crashDir);
      // Computed once because steps 2 and 4 both branch on it: memory info is collected at step 2
      // for an out-of-memory crash and at step 4 otherwise, so exactly one of those two steps
      // collects it.
      final boolean isOutOfMemory = StackTraces.hasOutOfMemory(throwable);
      CrashEntity entity = CrashManager.getInstance().handle(CrashType.JAVA, (CrashEntity)null, new CrashHandler.Callback() {
         // Overwritten with the current uptime at the start of every onCollect call.
         public long startTime = 0L;

         @Override
         public void onError(Throwable error) {
         }

         // Each step adds its own group of fields to the report.
         @Override
         public CrashEntity onCollect(int step, CrashEntity data) {
            this.startTime = SystemClock.uptimeMillis();
            // Set only by steps 0 and 2 and written as a string by the shared put after the
            // branches; every other step returns before reaching it.
            String key;
            boolean value;
            if (step == 0) {
               data.put(DebugLog.decodeString(""), (Object)StackTraces.getStackTraceString(throwable));
               data.put(DebugLog.decodeString(""), Boolean.valueOf(isOutOfMemory));
               data.put(DebugLog.decodeString(""), Integer.valueOf(1));
               data.put(DebugLog.decodeString(""), Long.valueOf(crashTime));
               data.put(DebugLog.decodeString(""), Integer.valueOf(CrashSession.getLaunchCount()));
               data.put(DebugLog.decodeString(""), Long.valueOf(CrashSession.getLaunchTime()));
               // With a null extra, neither the extra fields nor the flag field are added.
               if (extra == null) {
                  return data;
               }

               data.put(DebugLog.decodeString(""), (Object)extra);
               data.put(DebugLog.decodeString(""), extra);
               if (!extraFlag) {
                  return data;
               }

               key = DebugLog.decodeString("");
               value = extraFlag;
            } else if (step == 1) {
               String threadKey = DebugLog.decodeString("");
               // A null thread is recorded as an empty name rather than throwing.
               data.put(threadKey, thread != null ? (Object)thread.getName() : "");
               data.put(DebugLog.decodeString(""), Integer.valueOf(android.os.Process.myTid()));
               data.put(DebugLog.decodeString(""), Npth.hasCrashWhenJavaCrash() ? DebugLog.decodeString("") : DebugLog.decodeString(""));
               data.put(DebugLog.decodeString(""), NativeImpl.isLoaded() ? DebugLog.decodeString("") : DebugLog.decodeString(""));
               // Registered crash callbacks receive the entity as filled so far, which is the data
               // from steps 0 and 1.
               JavaCrashHandler.getInstance().notifyCrashCallbacks(thread, throwable, false, data);
               return data;
            } else if (step == 2) {
               if (isOutOfMemory) {
                  ProcessInfoUtils.collectMemoryInfo(JavaCrashReporter.getContext(JavaCrashReporter.this), data.toJson());
               }

               JSONArray eventLog = EventQueue.getInstance().getEventLog();
               // A single uptime reading is shared by the snapshot and the message collection, so
               // both describe the same instant.
               long uptime = SystemClock.uptimeMillis();
               JSONObject snapshot = EventQueue.getInstance().snapshot(uptime).toJson();
               JSONArray messages = MessageQueueHelper.collectMessages(100, uptime);
               data.put(DebugLog.decodeString(""), (Object)eventLog);
               data.put(DebugLog.decodeString(""), snapshot);
               data.put(DebugLog.decodeString(""), (Object)messages);
               data.put(DebugLog.decodeString(""), String.valueOf(RuntimeState.getState()));
               key = DebugLog.decodeString("");
               // The result of OnceGuard.tryStart goes through the shared tail below as a string.
               value = OnceGuard.tryStart();
            } else if (step == 3) {
               JSONObject threadStacks = StackTraces.getThreadStacks(Thread.currentThread().getName());
               // The thread-stack field is left out entirely when no stacks are returned.
               if (threadStacks != null) {
                  data.put(DebugLog.decodeString(""), threadStacks);
               }

               JSONArray reports = ReportLoader.loadReports(AppContext.getAppId());
               data.put(DebugLog.decodeString(""), (Object)reports);
               return data;
            } else if (step == 4) {
               if (!isOutOfMemory) {
                  ProcessInfoUtils.collectMemoryInfo(JavaCrashReporter.getContext(JavaCrashReporter.this), data.toJson());
               }

               return data;
            } else if (step == 5) {
               // Records the directory name inside the report, so the report can be matched to its
               // files.
               data.put(DebugLog.decodeString(""), (Object)dirName);
               return data;
            } else {
               return data;
            }

            // Reached only from step 0, when extra is non-null and extraFlag is true, and from
            // step 2.
            data.put(key, String.valueOf(value));
            return data;
         }

         @Override
         public CrashEntity onSave(int step, CrashEntity data, boolean flag) {
            // A step file is written only when checkLimit returns false for that step's limit key.
            // An IOException is printed, and the data is still returned so the manager can carry
            // on.
            if (!ReportSanitizer.checkLimit(ReportSanitizer.limitKeyOf(step))) {
               try {
                  // The file name is the directory name, then a separator, then the step number,
                  // so step 3 produces a name ending in 3.
                  FileUtils.writeFile(new File(crashDir, crashDir.getName() + DebugLog.decodeString("") + step), data.toJson(), false);
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            return data;
         }
      }, true);
      // Wall-clock milliseconds since the crash. For example, a crash at 1000000 and a current
      // time of 1002500 give 2500, stored as "2500", and the seconds field gets 2 by integer
      // division.
      long duration = System.currentTimeMillis() - crashTime;

      // Catching Throwable keeps a failure while stamping these fields, including a null entity,
      // on the logging path instead of letting it escape the crash handling.
      try {
         entity.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
         entity.setField(DebugLog.decodeString(""), String.valueOf(duration));
         entity.put(DebugLog.decodeString(""), String.valueOf(duration / 1000L));
      } catch (Throwable e) {
         CrashLogger.getInstance().log(DebugLog.decodeString(""), e);
      }

      // Returns early when checkLimit(4) is true; otherwise it makes one more check with 2048.
      if (ReportSanitizer.checkLimit(4)) {
         return;
      }

      ReportSanitizer.checkLimit(2048);
   }
}
