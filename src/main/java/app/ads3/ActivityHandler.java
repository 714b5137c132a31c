/*
 * Runs as a periodic timer task that checks two intervals stored on a shared TimeTracker. When the
 * day interval has passed, it starts a database cleanup on the IO dispatcher. When the hour
 * interval has passed, it asks the ad manager and the alert card manager to refresh their remote
 * config.
 */
package app.ads3;

import app.alert.AlertCardManager;
import app.health.db.DatabaseManager;
import app.health.db.DeleteUselessDataCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.sync2.DebugLog;
import java.util.TimerTask;

/**
 * Timer task that runs the daily data cleanup and the hourly config refresh
 * once their intervals have elapsed.
 */
public final class ActivityHandler extends TimerTask {

    /**
     * Holds both last-run stamps and both intervals; run() writes the stamps back, so their state
     * carries over from one run to the next.
     */
    public final TimeTracker settings;


    public ActivityHandler(TimeTracker timeTracker) {
        settings = timeTracker;
    }



    @Override
    public final void run() {
        TimeTracker settings = this.settings;
        long schedule = settings.lastDayTime;
        long checkTime = settings.dayMillis;

        // Taking the absolute difference means a clock moved backwards also counts as elapsed
        // time: stamp 5,000 and now 2,000 give 3,000.
        long abs = Math.abs(System.currentTimeMillis() - schedule);
        boolean z = abs >= checkTime;

        if (z) {

            String tag = settings.tag;
            DebugLog.decodeString("");
            // The stamp is updated before the cleanup is launched, so the next run waits a full
            // interval from now whether or not the cleanup finishes.
            settings.lastDayTime = System.currentTimeMillis();

            DatabaseManager.lock.getClass();
            DatabaseManager databases = DatabaseManager.Holder.getManager();
            DeleteUselessDataCoroutine deleteUselessDataCoroutine = new DeleteUselessDataCoroutine(databases, null);
            BuildersKt.launch(databases.dispatcher, Dispatchers.getIO(), CoroutineStart.DEFAULT, deleteUselessDataCoroutine);
        }

        TimeTracker settings2 = this.settings;
        long schedule2 = settings2.lastHourTime;
        long checkTime2 = settings2.hourMillis;

        long abs2 = Math.abs(System.currentTimeMillis() - schedule2);
        boolean z2 = abs2 >= checkTime2;


        if (z2) {

            String tag2 = settings2.tag;
            DebugLog.decodeString("");
            // The hourly stamp is likewise reset before the two refresh calls run.
            settings2.lastHourTime = System.currentTimeMillis();

            AdManager.Companion.getClass();
            AdManager manager = AdManager.Companion.getInstance();
            manager.updateAppConfig();


            AlertCardManager.companion.getClass();
            AlertCardManager holder = AlertCardManager.Companion.getInstance();
            holder.fetchRemoteConfig();
        }
    }
}
