package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pritevik.healthly.lifestyle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.enums.StatusLevel;
import app.model.Reading;
import app.model3.GlucoseStatus;
import app.model3.GlucoseUnit;
import app.model3.IntentRequest;

/** The record screen's rules: the value check per unit, and what leaving the screen does before and after a change. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarRecordViewModelTest {

    @After
    public void clearPreferences() {
        com.pritevik.healthly.lifestyle.view.activity.Stops.clearPreferences();
    }

    private static BloodSugarRecordViewModel withReading(float value, GlucoseUnit unit) {
        BloodSugarRecordViewModel viewModel = new BloodSugarRecordViewModel();
        viewModel.unitType = unit.code;
        viewModel.rangeCategory.setValue(unit);
        viewModel.currentRecord.setValue(new Reading(0L, value, unit.code, 1_699_999_980_000L, StatusLevel.FASTING.value));
        return viewModel;
    }

    private static String hint() {
        return RuntimeEnvironment.getApplication().getString(R.string.ie, " ");
    }

    @Test
    public void valueOutsideTheUnitsRangeIsRefusedWithAHintThatClearsAfterThreeSeconds() {
        BloodSugarRecordViewModel viewModel = withReading(80f, GlucoseUnit.MG_DL);
        viewModel.valueInput.setValue("631");
        assertFalse(viewModel.validateInput());
        assertEquals("80.0", viewModel.valueInput.getValue());
        assertEquals(80f, viewModel.currentRecord.getValue().value, 0f);
        assertEquals(hint(), viewModel.statusMessage.getValue());
        assertTrue(viewModel.validationStarted);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_999));
        assertEquals(hint(), viewModel.statusMessage.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("", viewModel.statusMessage.getValue());
    }

    @Test
    public void valueInsideTheMmolRangeIsTakenIntoTheReading() {
        BloodSugarRecordViewModel viewModel = withReading(5.5f, GlucoseUnit.MMOL_L);
        viewModel.valueInput.setValue("35");
        viewModel.validateInput();
        assertEquals(35f, viewModel.currentRecord.getValue().value, 0f);
        assertEquals(GlucoseUnit.MMOL_L.code, viewModel.currentRecord.getValue().unit);
        assertEquals("35.0", viewModel.valueInput.getValue());
    }

    @Test
    public void textThatIsNoNumberPutsTheStoredValueBackInTheScreensUnit() {
        BloodSugarRecordViewModel viewModel = withReading(5.5f, GlucoseUnit.MMOL_L);
        viewModel.unitType = GlucoseUnit.MG_DL.code;
        viewModel.rangeCategory.setValue(GlucoseUnit.MG_DL);
        viewModel.valueInput.setValue(".");
        assertFalse(viewModel.validateInput());
        assertEquals("99.0", viewModel.valueInput.getValue());
        assertEquals(hint(), viewModel.statusMessage.getValue());
    }

    @Test
    public void leavingClosesAtOnceUntilSomethingChangedThenAsksToSave() {
        BloodSugarRecordViewModel viewModel = withReading(80f, GlucoseUnit.MG_DL);
        viewModel.onSaveClicked();
        shadowOf(Looper.getMainLooper()).idle();
        IntentRequest close = viewModel.navigationEvents.getValue();
        assertTrue(close.flag);
        assertNull(close.targetClass);
        assertNull(viewModel.navigationEvent.getValue());

        viewModel.navigationEvents.setValue(null);
        viewModel.validationStarted = true;
        viewModel.onSaveClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GlucoseStatus.FIRST_PROMPT, viewModel.navigationEvent.getValue());
        assertNull(viewModel.navigationEvents.getValue());
    }

    @Test
    public void closingAfterASaveReturnsOkToTheHomeTab() {
        BloodSugarRecordViewModel viewModel = withReading(80f, GlucoseUnit.MG_DL);
        viewModel.onCloseClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.navigationEvents.getValue().options);

        viewModel.saved = true;
        viewModel.onCloseClicked();
        shadowOf(Looper.getMainLooper()).idle();
        IntentRequest done = viewModel.navigationEvents.getValue();
        assertTrue(done.flag);
        assertEquals(Activity.RESULT_OK, done.options.getResultCode());
    }
}
