package app.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.enums.StatusLevel;
import app.model3.GlucoseUnit;

import com.pritevik.healthly.lifestyle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ranges of a condition: their labels and their values in the chosen unit. */
@RunWith(RobolectricTestRunner.class)
public class GlucoseReadingTest {

    @Test
    public void eachConditionHasItsLabel() {
        Context context = RuntimeEnvironment.getApplication();
        int[] labels = {R.string.co, R.string.cn, R.string.cq, R.string.cp, R.string.ci, R.string.cj, R.string.ck,
                R.string.cm, R.string.cl};
        for (StatusLevel level : StatusLevel.values()) {
            GlucoseReading range = new GlucoseReading(level.value, GlucoseUnit.MG_DL.code, 72f, 99f, 126f);
            assertEquals(level.name(), context.getString(labels[level.ordinal()]), range.getStatusLabel());
        }
        assertEquals(context.getString(R.string.co), new GlucoseReading(42L, 0, 0f, 0f, 0f).getStatusLabel());
    }

    /** A new range holds the defaults (72, 99, 126 mg/dL) and is shown in the unit asked for. */
    @Test
    public void defaultRangesAreShownInTheChosenUnit() {
        GlucoseReading range = new GlucoseReading();
        assertEquals("4.0", range.formatLowThreshold(GlucoseUnit.MMOL_L.code));
        assertEquals("5.5", range.formatHighThreshold(GlucoseUnit.MMOL_L.code));
        assertEquals("7.0", range.formatReading(GlucoseUnit.MMOL_L.code));
        assertEquals("126.0", range.formatReading(GlucoseUnit.MG_DL.code));
    }
}
