/*
 * Periodic timer job that, at most once per hour, logs a timer event with the analytics reporter,
 * requests a Remote Config fetch, has the tracker post its task and prunes old meal records. The
 * hour is measured against lastSyncTime in the shared SyncState. That field starts at zero, so the
 * first run always does the work. The timer may fire more often, because runs inside the hour
 * return without doing anything.
 */
package app.sync;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.analytics3.AnalyticsReporter;
import app.analytics3.CmsLogEventContinuation;
import app.core4.FlagExtractorFactory;
import app.launcher.ServiceLauncher;
import app.sync2.DebugLog;

import ads.RouteNavigator;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlinx.coroutines.CoroutineScope;

import app.events.AppInfo;
import app.events.DeviceInfo;
import app.model1.AnalyticsEvent;
import app.tables.CounterTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

import dao.DataDao;

public final class HourlySyncTask extends TimerTask {
    public final SyncState state;

    public HourlySyncTask(SyncState syncState) {
        this.state = syncState;
    }

    @Override
    public final void run() {
        long currentTime = System.currentTimeMillis();
        SyncState syncState = this.state;
        long fetchInterval = 3600000L;
        // 3,600,000 ms is one hour. With lastSyncTime at 10:00:00, a run at 10:59 does nothing and
        // a run at 11:00 proceeds.
        if (currentTime - syncState.lastSyncTime >= fetchInterval) {
            // Stamped before the work, so even if a step below fails, the next attempt still waits
            // a full hour.
            syncState.lastSyncTime = System.currentTimeMillis();
            AnalyticsReporter reporter = ServiceLauncher.Holder.getInstance().tracker;
            String category = AppInfo.TIMER.id;
            String action = DeviceInfo.HOURLY.deviceId;
            long eventTime = System.currentTimeMillis();
            String label = DebugLog.decodeString("wg==");
            AnalyticsEvent event = new AnalyticsEvent(eventTime, label, category, action);
            CoroutineScope scope = reporter.dispatcher;
            ArrayList expired = null;
            // Reporting runs as a coroutine on the reporter's scope, so this thread does not wait
            // for it.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CmsLogEventContinuation(event, reporter, null));
            ServiceLauncher.Holder.getInstance().getClass();
            try {
                // The fetch result is handled by the listener. Only exceptions thrown while
                // starting the fetch are caught here.
                FirebaseRemoteConfig.getInstance().fetch().addOnCompleteListener(new FlagExtractorFactory(4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ServiceLauncher.Holder.getInstance().tracker.postTask();
            RouteNavigator.instance$delegate.getClass();
            RouteNavigator.Companion.getInstance().getClass();
            SmartDatabase database = CounterTable.Companion.getInstance().database;
            if (database != null) {
                DataDao dao = database.getMealDao();
                if (dao != null) {
                    // Remove records older than the start of the day two days ago.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // Example: a run at 15:30 on day D yields 00:00 on day D-2, and that instant
                    // is passed to the DAO in epoch milliseconds.
                    calendar.add(Calendar.DAY_OF_YEAR, -2);
                    ArrayList found = dao.listByRef(calendar.getTime().getTime());
                    // An empty result leaves expired null, so deleteAll is skipped.
                    if (!found.isEmpty()) {
                        expired = found;
                    }
                    if (expired != null) {
                        dao.deleteAll(expired);
                    }
                }
            }
        }
    }
}
