package app.analytics3;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.launcher.ServiceLauncher;
import app.model2.UserProfile;
import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.SharedPref;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {

    /** Values under the hidden key ("") would reach later tests: the app's singletons (ServiceLauncher's ConfigManager)
     *  keep the preferences of the first Application they saw. */
    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    /** The ad-count events: today's shown ads are counted in the ad database (hidden name: Room's builder refuses it). */
    @Test
    public void adCountEventsNeedTheAdDatabase() {
        AnalyticsReporter reporter = ServiceLauncher.Holder.getInstance().tracker;
        UserProfile unit = new UserProfile("home_banner", 0, "unit-1", "admob", "first", 0, 0, 0, 0);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> reporter.handleAction(unit));
        String trace = RoomFiles.trace(e);
        assertTrue(trace, trace.startsWith("Cannot build a database with null or empty name"));
        assertTrue(trace, trace.contains("app.analytics3.AnalyticsReporter.handleAction"));
    }

    /** The upload task reads its batch from the event queue of the same database. */
    @Test
    public void theUploadTaskReadsTheQueueFromTheAdDatabase() {
        VideoResetTask task = new VideoResetTask(ServiceLauncher.Holder.getInstance().tracker);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, task::run);
        assertTrue(RoomFiles.trace(e).contains("app.analytics3.VideoResetTask.run"));
    }

    @Test
    public void storedValuesAreNoticed() {
        assertFalse(AnalyticsReporter.hasStoredValues());
        new SharedPref<>(DebugLog.decodeString(""), "").set("utm_source=store");
        assertTrue(AnalyticsReporter.hasStoredValues());
    }
}
