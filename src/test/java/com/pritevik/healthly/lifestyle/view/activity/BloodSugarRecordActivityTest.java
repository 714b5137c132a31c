package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritevik.healthly.lifestyle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;

import app.alarm.ui.ItemDetailDialog;
import app.bloodsugar.ads.RecordTimeChangeListener;
import app.enums.StatusLevel;
import app.model.GlucoseReading;
import app.model.Reading;
import app.model3.GlucoseStatus;
import app.model3.GlucoseUnit;
import app.sync2.DebugLog;
import app.viewmodel.BloodSugarRecordViewModel;

/**
 * The record screen: opening a new or a saved reading, the Save button, the value field's limits and the time pick.
 * Opening stops where the screen asks the database for the condition's ranges (the hidden database name).
 */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarRecordActivityTest {

    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the screen with the reading extra as the home tab and the history rows do; returns it after the stop. */
    private BloodSugarRecordActivity open(Reading reading) {
        Intent intent = new Intent(app, BloodSugarRecordActivity.class);
        intent.putExtra(DebugLog.decodeString(""), (Serializable) reading);
        ActivityController<BloodSugarRecordActivity> controller = Robolectric.buildActivity(BloodSugarRecordActivity.class, intent);
        Throwable stop = assertThrows(IllegalArgumentException.class, controller::setup);
        Stops.assertAtDatabase(stop, "app.viewmodel.BloodSugarRecordViewModel", "updateResult");
        return controller.get();
    }

    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.getText().append(key);
        }
    }

    @Test
    public void newReadingStartsAtTheUnitsDefaultForFasting() {
        BloodSugarRecordViewModel viewModel = open(null).viewModel;
        Reading reading = viewModel.currentRecord.getValue();
        assertEquals(80f, reading.value, 0f);
        assertEquals(GlucoseUnit.MG_DL.code, reading.unit);
        assertEquals(StatusLevel.FASTING.value, reading.categoryId);
        assertEquals("80.0", viewModel.valueInput.getValue());
        assertEquals(Long.valueOf(reading.startedAt), viewModel.selectedTimeLive.getValue());
        assertEquals(Boolean.TRUE, viewModel.isNewRecord.getValue());
    }

    @Test
    public void savedReadingOpensInTheChosenUnitWithItsCondition() {
        Reading saved = new Reading(3L, 5.5f, GlucoseUnit.MMOL_L.code, 1_699_999_980_000L, StatusLevel.BEFORE_MEAL.value);
        BloodSugarRecordViewModel viewModel = open(saved).viewModel;
        assertEquals(saved, viewModel.currentRecord.getValue());
        assertEquals(StatusLevel.BEFORE_MEAL.value, viewModel.selectedTime);
        assertEquals("99.0", viewModel.valueInput.getValue());
        assertEquals(Long.valueOf(1_699_999_980_000L), viewModel.selectedTimeLive.getValue());
        assertEquals(Boolean.FALSE, viewModel.isNewRecord.getValue());
    }

    @Test
    public void saveButtonTakesTheTypedValueIntoTheReading() {
        BloodSugarRecordActivity activity = open(null);
        BloodSugarRecordViewModel viewModel = activity.viewModel;
        activity.binding.executePendingBindings();
        EditText field = activity.binding.inputField;
        field.setText("");
        type(field, "126");
        activity.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Reading reading = viewModel.currentRecord.getValue();
        assertEquals(126f, reading.value, 0f);
        assertEquals(GlucoseUnit.MG_DL.code, reading.unit);
        assertTrue(viewModel.validationStarted);
        assertNull(viewModel.navigationEvents.getValue());
        // The status lookup after the check hits the database; validateInput's own catch turns that into the hint.
        assertEquals(app.getString(R.string.ie, " "), viewModel.statusMessage.getValue());
        assertEquals("126.0", viewModel.valueInput.getValue());
    }

    @Test
    public void readingsAtTheSameTimeAskReplaceOrSaveBesideAndEachSaves() throws InterruptedException {
        ActivityController<BloodSugarRecordActivity> controller =
                Robolectric.buildActivity(BloodSugarRecordActivity.class, new Intent(app, BloodSugarRecordActivity.class));
        assertThrows(IllegalArgumentException.class, controller::setup);
        controller.start().postCreate(null).resume().visible();   // the system goes on after onCreate's database stop
        BloodSugarRecordActivity activity = controller.get();
        BloodSugarRecordViewModel viewModel = activity.viewModel;
        // What the save job posts when readings of this time exist (its database read stops before it).
        viewModel.pendingRecords.add(new Reading(3L, 120f, GlucoseUnit.MG_DL.code, 1_699_999_980_000L, StatusLevel.BEFORE_MEAL.value));
        viewModel.navigationEvent.setValue(GlucoseStatus.SECOND_PROMPT);
        shadowOf(Looper.getMainLooper()).idle();
        View prompt = Stops.shown(activity, ItemDetailDialog.class).requireView();
        assertEquals(app.getString(R.string.c_), ((TextView) prompt.findViewById(R.id.vg)).getText().toString());
        assertEquals("Save", ((TextView) prompt.findViewById(R.id.dx)).getText().toString());
        assertEquals("Replace", ((TextView) prompt.findViewById(R.id.dy)).getText().toString());
        Throwable stop = Stops.stopInBackground(prompt.findViewById(R.id.dy), "app.viewmodel.InsertDataCoroutine");
        Stops.assertAtDatabase(stop, "app.viewmodel.InsertDataCoroutine", "invokeSuspend");
    }

    @Test
    public void valueFieldTakesThreeDigitsInMgDlAndTwoInMmolLWithOneDecimal() {
        BloodSugarRecordActivity activity = open(null);
        EditText field = activity.binding.inputField;
        BloodSugarRecordActivity.updateInputFilters(activity);
        field.setText("");
        type(field, "1234.56");
        assertEquals("123.5", field.getText().toString());

        activity.viewModel.rangeCategory.setValue(GlucoseUnit.MMOL_L);
        BloodSugarRecordActivity.updateInputFilters(activity);
        field.setText("");
        type(field, "123.4");
        assertEquals("12.4", field.getText().toString());
    }

    @Test
    public void typingOverSelectedDigitsAtTheLimitReplacesThem() {
        BloodSugarRecordActivity activity = open(null);
        EditText field = activity.binding.inputField;
        BloodSugarRecordActivity.updateInputFilters(activity);
        field.setText("123");
        field.getText().replace(0, 2, "4");
        assertEquals("43", field.getText().toString());
    }

    @Test
    public void pickedTimeMovesTheReadingAndMarksItChanged() {
        BloodSugarRecordActivity activity = open(null);
        BloodSugarRecordViewModel viewModel = activity.viewModel;
        long picked = viewModel.currentRecord.getValue().startedAt - 3_600_000L;
        new RecordTimeChangeListener(activity).onTimeChanged(picked);
        assertEquals(Long.valueOf(picked), viewModel.selectedTimeLive.getValue());
        assertEquals(picked, viewModel.currentRecord.getValue().startedAt);
        assertTrue(viewModel.validationStarted);
    }

    @Test
    public void pickedConditionGoesIntoTheReadingThenItsRangesAreLookedUp() {
        BloodSugarRecordActivity activity = open(null);
        BloodSugarRecordViewModel viewModel = activity.viewModel;
        GlucoseReading afterMeal = new GlucoseReading(StatusLevel.AFTER_MEAL_2H.value, GlucoseUnit.MG_DL.code, 70f, 140f, 200f);
        Throwable stop = assertThrows(IllegalArgumentException.class, () -> new ResultCallback(activity).onSelected(afterMeal));
        Stops.assertAtDatabase(stop, "app.viewmodel.BloodSugarRecordViewModel", "updateResult");
        assertEquals(StatusLevel.AFTER_MEAL_2H.value, viewModel.currentRecord.getValue().categoryId);
        assertEquals(StatusLevel.AFTER_MEAL_2H.value, viewModel.selectedTime);
        assertTrue(viewModel.validationStarted);
    }
}
