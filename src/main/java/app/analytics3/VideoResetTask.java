package app.analytics3;

import app.analytics.ReportRequest;
import app.launcher.ServiceLauncher;
import app.model1.AnalyticsEvent;
import app.model2.Settings2;
import app.tables.CounterTable;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import java.util.ArrayList;

/**
 * Uploads the queued events (AnalyticsReporter.postTask runs it on the reporter's single thread): a batch of the
 * stored events goes to the event server in one ReportRequest, and is deleted from the queue once the server took it.
 */
public final class VideoResetTask implements Runnable {
    public final AnalyticsReporter reporter;

    public VideoResetTask(AnalyticsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void run() {
        SmartDatabase database = CounterTable.Companion.getInstance().database;
        if (database == null) {
            return;
        }
        dao.CounterTable queue = database.getRecordDao();
        Settings2 settings = ServiceLauncher.Holder.getInstance().settings;
        int batchSize = settings != null ? settings.targetLevel : 100;
        ArrayList<AnalyticsEvent> events = queue.listByKey(batchSize);
        if (events == null || events.isEmpty()) {
            return;
        }
        try {
            if (new ReportRequest(this.reporter.httpClient, events).execute()) {
                queue.deleteAll(events);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
