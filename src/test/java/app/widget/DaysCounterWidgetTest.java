package app.widget;

import static org.junit.Assert.assertEquals;

import com.pritevik.healthly.lifestyle.view.activity.Stops;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaysCounterWidgetTest {

    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    /** Before any record time is stored the counter reads no days, not the overflow of the unset default. */
    @Test
    public void noStoredTimeShowsNoDays() {
        assertEquals("0 days since your last record", DaysCounterWidget.buildElapsedDaysText().toString());
    }
}
