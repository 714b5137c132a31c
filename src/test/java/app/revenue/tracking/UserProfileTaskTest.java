package app.revenue.tracking;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model2.UserProfile;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTaskTest {

    /** Whether a unit may be requested is read from the placement's stored daily limit: the ad database can't open. */
    @Test
    public void theDailyLimitCheckStopsAtTheAdDatabase() {
        UserProfile unit = new UserProfile("", 0, "", "", "", 0, 30, 0, 0);
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> new UserProfileTask(unit, null).invokeSuspend(Unit.INSTANCE));
        String trace = Log.getStackTraceString(stop);
        assertTrue(trace, trace.contains("at app.tables.CounterTable.<init>"));
        assertTrue(trace, trace.contains("at app.revenue.tracking.UserProfileTask.invokeSuspend"));
    }
}
