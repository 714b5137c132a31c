/*
 * Tracks whether the app is in the foreground by counting activities that are started but not yet
 * stopped, and runs reporting when that count falls to zero. A stop that empties the count marks
 * the app as in background, sends a timing event spanning lastBootTime to lastBackgroundTime, and
 * every stop queues a stats report. Pause and resume work together through message 1001 on the
 * AppState handler: a pause posts a page-view report due 30 s later, and a resume removes it, so
 * the report fires only if no activity resumes within 30 s. The static hasResumed flag is set on
 * the first resume and cleared on background, so lastBootTime marks the start of each foreground
 * session. Destroy events are passed on to registered listeners.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.sdk.component.adexpress.ActivityCallback;
import com.bytedance.sdk.component.cache2.ConfigFetcher;
import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.openadsdk.ApmHelper;
import com.bytedance.sdk.openadsdk.cache2.StatsReporter;
import com.bytedance.sdk.openadsdk.core.AppState;
import com.bytedance.sdk.openadsdk.stats.EventReporter;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

   /**
    * Incremented on each start and decremented on each stop; zero means no activity is visible.
    */
   private AtomicInteger startedCount = new AtomicInteger(0);
   private AtomicBoolean inBackground = new AtomicBoolean(false);
   /**
    * Hash codes of resumed activities, added on resume and removed again on destroy.
    */
   private HashSet<Integer> skip = new HashSet<>();
   private final ReportPvTask reportPvTask = new ReportPvTask();
   private long lastResumeTime = 0;
   /**
    * Copy-on-write, so the destroy loop iterates a snapshot while listeners are added or removed.
    */
   private volatile CopyOnWriteArrayList<ActivityCallback> listeners = new CopyOnWriteArrayList<>();
    public static String intent = DebugLog.decodeString("");
    public static boolean hasResumed = false;
    public static long lastBootTime = 0;
    public static long lastBackgroundTime = 0L;

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public void onActivityStarted(Activity activity) {
      // Any start clears the background flag, even when other activities are already started.
      if (this.startedCount.incrementAndGet() > 0) {
         this.inBackground.set(false);
      }
   }

   @Override
   public void onActivityStopped(Activity activity) {
      // Only the stop that brings the count to zero sets the flag, so a stop while other
      // activities are still started triggers no timing event in reportIfInBackground.
      if (this.startedCount.decrementAndGet() == 0) {
         this.inBackground.set(true);
      }
      reportIfInBackground();
      reportStatsAsync();
   }

   @Override
   public void onActivityResumed(final Activity activity) {
      NetworkUtils.execute(new NamedRunnable(DebugLog.decodeString("")) {
         @Override
         public void run() {
            // Cancel the delayed report scheduled when an activity was paused
            AppState.getHandler().removeMessages(1001);
            if (activity == null) {
               return;
            }
            // The hash code is recorded before the timer check, and it is recorded even when no
            // broadcast is sent.
            skip.add(activity.hashCode());
            // The first resume only records the time; a later resume broadcasts only when more
            // than 180000 ms have passed, and then restarts the timer. For example, resumes at 0
            // s, 100 s and 200 s broadcast only at 200 s, because 200 - 0 > 180.
            if (lastResumeTime == 0) {
               lastResumeTime = SystemClock.elapsedRealtime();
            } else {
               if (SystemClock.elapsedRealtime() - lastResumeTime > 3 * 60 * 1000) {
                  lastResumeTime = SystemClock.elapsedRealtime();
                  try {
                     // Any exception from the broadcast is ignored, so ConfigFetcher is still
                     // notified below.
                     activity.sendBroadcast(new Intent(intent));
                  } catch (Exception exception) {
                  }
               }
            }
            ConfigFetcher.onNetworkChanged(activity);
         }
      }, 5);
      // Runs on the calling thread, not in the posted task, so the session start time is set
      // without waiting for that task to run.
      if (!hasResumed) {
          lastBootTime = System.currentTimeMillis();
         hasResumed  = true;
      }
   }

   @Override
   public void onActivityPaused(final Activity activity) {
      NetworkUtils.execute(new NamedRunnable(DebugLog.decodeString("")) {
         @Override
         public void run() {
            Handler handler = AppState.getHandler();
            // The message carries reportPvTask as its callback, so the handler runs the task when
            // the message is delivered; the 1001 tag lets onActivityResumed cancel it.
            Message message = Message.obtain(handler, reportPvTask);
            message.what = 1001;
            handler.sendMessageDelayed(message, 30000L);
         }
      }, 5);
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      if (activity != null) {
         this.skip.remove(activity.hashCode());
      }
      // Null entries are skipped, since addListener can store a null.
      if (this.listeners != null && this.listeners.size() > 0) {
         Iterator<ActivityCallback> it = this.listeners.iterator();
         while (it.hasNext()) {
            ActivityCallback next = it.next();
            if (next != null) {
               next.onActivityDestroyed(activity);
            }
         }
      }
   }

   private void reportIfInBackground() {
      if (this.inBackground.get()) {
          hasResumed = false;
          lastBackgroundTime = System.currentTimeMillis();
         // The millisecond times are divided by 1000 with integer division, so 125999 ms is sent
         // as 125 s.
         EventReporter.getInstance().sendTimingEvent(lastBootTime / 1000, lastBackgroundTime / 1000);
         // Cleared only when the app goes to the background.
         AppState.reportPending.set(false);
      }
   }

   /**
    * Returns true only when an equal listener was present; only its first occurrence is removed.
    */
   public boolean removeListener(ActivityCallback paramPAGActivityListener) {
      WeakReference<ActivityCallback> weakListener = new WeakReference<>(paramPAGActivityListener);
      return this.listeners.remove(weakListener.get());
   }

   /**
    * Duplicates are kept, so a listener added twice is notified twice on each destroy.
    */
   public void addListener(ActivityCallback paramPAGActivityListener) {
      WeakReference<ActivityCallback> weakListener = new WeakReference<>(paramPAGActivityListener);
      this.listeners.add(weakListener.get());
   }

   /**
    * Runs on the AppState handler's thread and then moves the report to the background executor,
    * so the handler is not blocked by it.
    */
   public static class ReportPvTask implements Runnable {
      @Override
      public void run() {
         ExecutorManager.getBackgroundExecutor().execute(new NamedRunnable(DebugLog.decodeString("")) {
            @Override
            public void run() {
               ApmHelper.reportPvFromBackGround();
            }
         });
      }
   }

   public boolean isInBackground() {
      return this.inBackground.get();
   }

   /**
    * Called on every activity stop, not only when the app goes to the background.
    */
   private void reportStatsAsync() {
      ExecutorManager.executeBackground(new NamedRunnable(DebugLog.decodeString("")) {
         @Override
         public void run() {
            StatsReporter.reportStats();
         }
      });
   }
}
