package app.core2;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.enums.StatusLevel;
import app.model.Reading;
import app.model3.GlucoseUnit;
import app.sync2.DebugLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unit rules: 18 mg/dL make 1 mmol/L; values follow the unit chosen in the settings. */
@RunWith(RobolectricTestRunner.class)
public class GlucoseAdvisorTest {

    /** Values under the hidden key ("") would reach later tests: the app's singletons (ServiceLauncher's ConfigManager)
     *  keep the preferences of the first Application they saw. */
    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    @Test
    public void valuesAreConvertedBetweenTheUnits() {
        int mg = GlucoseUnit.MG_DL.code;
        int mmol = GlucoseUnit.MMOL_L.code;
        assertEquals(10f, GlucoseAdvisor.adjustForUnit(mg, 180f, mmol), 0.0001f);
        assertEquals(99f, GlucoseAdvisor.adjustForUnit(mmol, 5.5f, mg), 0.0001f);
        assertEquals(120f, GlucoseAdvisor.adjustForUnit(mg, 120f, mg), 0f);
        assertEquals(5.5f, GlucoseAdvisor.adjustForUnit(mmol, 5.5f, mmol), 0f);
        assertEquals(42f, GlucoseAdvisor.adjustForUnit(7, 42f, mmol), 0f);
    }

    @Test
    public void theStoredUnitIsTheDefaultTarget() {
        assertSame(GlucoseUnit.MG_DL, GlucoseAdvisor.getStoredLevel());
        assertEquals(90f, GlucoseAdvisor.adjustForUnit(GlucoseUnit.MG_DL.code, 90f, null), 0f);

        new PrefValue<>(DebugLog.decodeString(""), 0).write(GlucoseUnit.MMOL_L.code);
        assertSame(GlucoseUnit.MMOL_L, GlucoseAdvisor.getStoredLevel());
        assertEquals(5f, GlucoseAdvisor.adjustForUnit(GlucoseUnit.MG_DL.code, 90f, null), 0.0001f);
        assertSame(GlucoseUnit.MG_DL, GlucoseAdvisor.levelFor(5));
    }

    /** Where a reading falls (low, normal, high, very high) is judged against its condition's ranges, read from the
     *  health database, whose hidden name stops Room's builder. */
    @Test
    public void aReadingsLevelNeedsTheRangesOfItsCondition() {
        Reading reading = new Reading(0L, 120f, GlucoseUnit.MG_DL.code, 0L, StatusLevel.FASTING.value);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> GlucoseAdvisor.buildStatus(reading, false, null, null));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot build a database with null or empty name"));
    }
}
