package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.github.mikephil.charting.charts.LineChart;
import com.pritevik.healthly.lifestyle.view.activity.AlarmActivity;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;
import com.pritevik.healthly.lifestyle.view.activity.MainActivity;
import com.pritevik.healthly.lifestyle.view.activity.Stops;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.model3.ChartConfig;
import app.sync2.DebugLog;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * The records (home) tab: its buttons, what it does when the record screen comes back, and its chart. The main screen is
 * opened on its settings tab, so this tab is built but not resumed (resuming it stops at the database).
 */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    private BloodSugarFragment homeTab() {
        Intent intent = new Intent(app, MainActivity.class).putExtra(DebugLog.decodeString(""), ChartConfig.SETTINGS.value);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Stops.shown(main, BloodSugarFragment.class);
    }

    @Test
    public void addButtonOpensTheRecordScreenForANewReading() {
        BloodSugarFragment tab = homeTab();
        tab.binding.mIconOne.performClick();
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BloodSugarRecordActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getSerializableExtra(DebugLog.decodeString("")));
    }

    @Test
    public void reminderButtonOpensTheReminderScreen() {
        homeTab().binding.mIconThree.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(DebugLog.decodeString(""), 0));
    }

    @Test
    public void savedReadingOffersAReminderWhichStopsAtTheHiddenKey() {
        BloodSugarFragment tab = homeTab();
        tab.binding.mIconOne.performClick();
        Intent record = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(record, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        tab.binding.mIconOne.performClick();
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        // The tab wrote its chosen condition (a Long) under the hidden key; the "reminder checked" Boolean read fails there.
        Throwable stop = assertThrows(ClassCastException.class, () -> shadowOf(main).receiveResult(again, Activity.RESULT_OK, null));
        Stops.assertFrom(stop, "app.ui2.ResultCallback", "onActivityResult");
    }

    @Test
    public void chartShowsTheDataItIsGivenAndClearsWhenThereIsNone() {
        BloodSugarFragment tab = homeTab();
        LineChart chart = tab.binding.mChart;
        LineDataSet readings = new LineDataSet(new ArrayList<>(Arrays.asList(new Entry(3.25f, 110f), new Entry(5.75f, 126f))), "");
        tab.viewModel.chartLiveData.setValue(Collections.singletonList(readings));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chart.getLineData().getDataSetCount());
        assertEquals(126f, chart.getLineData().getYMax(), 0f);
        assertFalse(tab.viewModel.scrollPending);

        tab.viewModel.chartLiveData.setValue(Collections.emptyList());
        assertNull(chart.getLineData());
    }
}
