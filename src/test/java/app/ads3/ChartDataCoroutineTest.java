package app.ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.pritevik.healthly.lifestyle.view.activity.Stops;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.enums.StatusLevel;
import app.model.Reading;
import app.model3.GlucoseUnit;
import chart.render.LabeledEntry;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** The home tab's chart, built from given readings: one slot a day, the readings in the stored unit, month labels. */
@RunWith(RobolectricTestRunner.class)
public class ChartDataCoroutineTest {

    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @SuppressWarnings("unchecked")
    private static List<LineDataSet> build(ChartState state, List<Reading> readings) throws InterruptedException {
        return (List<LineDataSet>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (Function2) new ChartDataCoroutine(state, readings, null));
    }

    @Test
    public void readingsLandOnTheirDayInTheStoredUnitWithAMonthEitherSide() throws Exception {
        ChartState state = new ChartState();
        Reading morning = new Reading(1L, 110f, GlucoseUnit.MG_DL.code, at(2023, Calendar.MARCH, 10, 6, 0), StatusLevel.FASTING.value);
        Reading evening = new Reading(2L, 7f, GlucoseUnit.MMOL_L.code, at(2023, Calendar.MARCH, 12, 18, 0), StatusLevel.AFTER_MEAL_2H.value);
        List<LineDataSet> sets = build(state, Arrays.asList(morning, evening));

        assertEquals(3, sets.size());
        assertEquals(new Date(at(2023, Calendar.FEBRUARY, 10, 0, 0)), state.dates.get(0));
        assertEquals(new Date(at(2023, Calendar.APRIL, 12, 0, 0)), state.dates.get(state.dates.size() - 1));
        assertEquals(state.dates.size(), sets.get(0).getEntryCount());
        assertEquals(126f, state.maxValue, 0f);

        int march10 = (Integer) state.dateIndexMap.get(at(2023, Calendar.MARCH, 10, 0, 0));
        List<Entry> points = sets.get(2).getEntries();
        assertEquals(2, points.size());
        assertEquals(march10 + 0.25f, points.get(0).getX(), 1e-4f);
        assertEquals(110f, points.get(0).getY(), 0f);
        assertEquals(march10 + 2.75f, points.get(1).getX(), 1e-4f);
        assertEquals(126f, points.get(1).getY(), 1e-4f);

        List<Entry> labels = sets.get(1).getEntries();
        assertEquals(2, labels.size());
        assertEquals((int) (Integer) state.dateIndexMap.get(at(2023, Calendar.MARCH, 1, 0, 0)), (int) labels.get(0).getX());
        assertEquals("Mar", ((LabeledEntry) labels.get(0)).label);
        assertEquals("Apr", ((LabeledEntry) labels.get(1)).label);
        assertEquals(146f, labels.get(0).getY(), 1e-4f);
    }

    @Test
    public void januaryLabelCarriesTheYearAndNoReadingsGiveNoChart() throws Exception {
        ChartState state = new ChartState();
        build(state, Arrays.asList(new Reading(1L, 90f, GlucoseUnit.MG_DL.code, at(2024, Calendar.JANUARY, 20, 9, 0), 1L)));
        LabeledEntry january = (LabeledEntry) ((LineDataSet) state.charts.get(1)).getEntries().get(0);
        assertEquals("Jan 2024", january.label);

        assertTrue(build(state, Arrays.asList()).isEmpty());
        assertTrue(state.charts.isEmpty());
        assertTrue(state.dateIndexMap.isEmpty());
    }
}
