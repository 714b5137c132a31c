package app.sync;

import app.analytics3.AnalyticsReporter;
import app.analytics3.CmsLogEventContinuation;
import app.core4.FlagExtractorFactory;
import app.launcher.ServiceLauncher;
import app.sync2.CoroutineLauncher;
import app.sync2.DebugLog;

import ads.RouteNavigator;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import config.ConfigFetcher;

import coroutines.TaskScope;

import eventlog.EventAction;
import eventlog.EventCategory;
import eventlog.LogEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

import storage.DataDao;
import storage.DatabaseProvider;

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
        if (currentTime - syncState.lastSyncTime >= fetchInterval) {
            syncState.lastSyncTime = System.currentTimeMillis();
            AnalyticsReporter reporter = ServiceLauncher.Companion.getInstance().reporter;
            String category = EventCategory.TIMER.value;
            String action = EventAction.HOURLY.value;
            long eventTime = System.currentTimeMillis();
            String label = DebugLog.decodeString("wg==");
            LogEvent event = new LogEvent(eventTime, label, category, action);
            TaskScope scope = reporter.scope;
            ArrayList expired = null;
            CoroutineLauncher.launch(scope, null, null, new CmsLogEventContinuation(event, reporter, null), 3);
            ServiceLauncher.Companion.getInstance().getClass();
            try {
                ConfigFetcher.getInstance().fetch().addOnCompleteListener(new FlagExtractorFactory(4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ServiceLauncher.Companion.getInstance().reporter.flush();
            RouteNavigator.instanceLazy.getClass();
            RouteNavigator.Companion.getInstance().getClass();
            SmartDatabase database = DatabaseProvider.Companion.getInstance().database;
            if (database != null) {
                DataDao dao = database.dataDao();
                if (dao != null) {
                    // Remove records older than the start of the day two days ago.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.add(Calendar.DAY_OF_YEAR, -2);
                    ArrayList found = dao.findOlderThan(calendar.getTime().getTime());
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
