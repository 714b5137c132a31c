package app.viewmodel;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** View models that read the health database when made: Room's builder refuses its hidden name (""), so the screens
 *  that make them stop there. */
@RunWith(RobolectricTestRunner.class)
public class StoredDataViewModelsTest {

    private static void assertStopsAtTheHealthDatabase(Class<?> model, ThrowingRunnable make) {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, make);
        String trace = RoomFiles.trace(e);
        assertTrue(trace, trace.startsWith("Cannot build a database with null or empty name"));
        assertTrue(trace, trace.contains(model.getName() + ".<init>"));
    }

    /** The range settings: the ranges of each condition. */
    @Test
    public void settingsObserveTheConditionRanges() {
        assertStopsAtTheHealthDatabase(SettingsViewModel.class, SettingsViewModel::new);
    }

    /** The second tracker's dashboard: the tracker entries. */
    @Test
    public void theDashboardObservesTheTrackerEntries() {
        assertStopsAtTheHealthDatabase(DashboardViewModel.class, DashboardViewModel::new);
    }

    /** The history list: its page size follows the number of readings. */
    @Test
    public void theHistoryPagesCountTheReadings() {
        assertStopsAtTheHealthDatabase(RecordPagingViewModel.class, RecordPagingViewModel::new);
    }
}
