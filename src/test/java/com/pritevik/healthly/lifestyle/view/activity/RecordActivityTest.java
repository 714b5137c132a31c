package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.common.widget.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Schedule;
import app.model.StepType;
import app.viewmodel.HomeViewModel;

/** The second tracker's check screen: the three wheels, the level they give, opening a saved check, its prompts, leaving. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private RecordActivity open(Intent intent) {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String selected(WheelView wheel) {
        return wheel.entries.get(wheel.getCurrentIndex());
    }

    /** Drags the wheel by whole rows (positive: towards higher values) and lets go, as a finger does. */
    private static void turn(WheelView wheel, int rows) {
        long now = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float to = y - rows * wheel.itemHeight;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String level(RecordActivity activity) {
        return activity.binding.unitText.getText().toString();
    }

    @Test
    public void newCheckStartsAtTheDefaultValuesAndTurningAWheelChangesTheLevel() {
        RecordActivity activity = open(new Intent(app, RecordActivity.class));
        assertEquals(app.getString(R.string.k6), activity.binding.valueText.getText().toString());
        assertEquals("119", selected(activity.binding.thirdWheel));
        assertEquals("79", selected(activity.binding.firstWheel));
        assertEquals("69", selected(activity.binding.secondWheel));
        assertEquals(app.getString(R.string.kq), level(activity));

        turn(activity.binding.thirdWheel, 6);

        assertEquals("125", selected(activity.binding.thirdWheel));
        assertEquals(125, activity.viewModel.tracker.period);
        assertEquals(app.getString(R.string.kb), level(activity));
    }

    @Test
    public void theHighestLevelThatEitherValueReachesWins() {
        RecordActivity activity = open(new Intent(app, RecordActivity.class));
        turn(activity.binding.firstWheel, -20);   // diastolic 59: low
        assertEquals(59, activity.viewModel.tracker.repeatCount);
        assertEquals(app.getString(R.string.kn), level(activity));

        turn(activity.binding.firstWheel, 10);    // 119 / 69: normal again
        assertEquals(app.getString(R.string.kq), level(activity));

        turn(activity.binding.thirdWheel, 16);    // 135 / 69: stage 1 through the systolic value alone
        assertEquals(app.getString(R.string.ke), level(activity));

        turn(activity.binding.firstWheel, 60);    // 135 / 129: crisis through the diastolic value
        assertEquals(app.getString(R.string.kk), level(activity));

        turn(activity.binding.secondWheel, 10);   // the pulse has no say
        assertEquals(79, activity.viewModel.tracker.minutes);
        assertEquals(app.getString(R.string.kk), level(activity));
    }

    @Test
    public void savedCheckOpensWithItsValues() {
        Schedule saved = new Schedule(7L, 1_699_999_980_000L, 142, 91, 80, 4, "");
        Intent intent = new Intent(app, RecordActivity.class).putExtra(HomeViewModel.prefixText, saved);
        RecordActivity activity = open(intent);
        assertEquals(app.getString(R.string.k3), activity.binding.valueText.getText().toString());
        assertEquals("142", selected(activity.binding.thirdWheel));
        assertEquals("91", selected(activity.binding.firstWheel));
        assertEquals("80", selected(activity.binding.secondWheel));
        assertEquals(app.getString(R.string.kh), level(activity));
        assertEquals(1_699_999_980_000L, activity.binding.datePicker.getMillisecond());
    }

    @Test
    public void backAndTheTitleCloseTheScreen() {
        RecordActivity activity = open(new Intent(app, RecordActivity.class));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());

        RecordActivity other = open(new Intent(app, RecordActivity.class));
        other.binding.valueText.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void deleteIconOfASavedCheckAsksNoKeepsItAndDeleteDeletesWhichStopsAtTheDatabase() throws InterruptedException {
        Schedule saved = new Schedule(7L, 1_699_999_980_000L, 142, 91, 80, 4, "");
        RecordActivity activity = open(new Intent(app, RecordActivity.class).putExtra(HomeViewModel.prefixText, saved));
        assertEquals(View.VISIBLE, activity.binding.backIcon.getVisibility());
        activity.binding.backIcon.performClick();
        NoteDetailActivityTest.settle();
        assertEquals("No", NoteDetailActivityTest.answer(activity.secondaryDialog, R.id.dx));
        assertFalse(activity.isFinishing());

        activity.binding.backIcon.performClick();
        NoteDetailActivityTest.settle();
        assertEquals("Delete", NoteDetailActivityTest.text(activity.secondaryDialog, R.id.dy));
        Throwable stop = Stops.stopInBackground(activity.secondaryDialog.requireView().findViewById(R.id.dy),
                "app.viewmodel.DeleteRecordCoroutine");
        Stops.assertAtDatabase(stop, "app.viewmodel.DeleteRecordCoroutine", "invokeSuspend");
    }

    @Test
    public void checkAtTheTimeOfSavedOnesAsksReplaceDeletesThemFirstAndSaveSavesBeside() throws InterruptedException {
        RecordActivity activity = open(new Intent(app, RecordActivity.class));
        HomeViewModel viewModel = activity.viewModel;
        // What the save button's job posts when checks at this time exist (its database read stops before it).
        viewModel.selectedItems.add(new Schedule(7L, viewModel.tracker.timestamp, 142, 91, 80, 4, ""));
        viewModel.stepIndex.setValue(StepType.LOADED.value);
        NoteDetailActivityTest.settle();
        assertEquals("Replace", NoteDetailActivityTest.text(activity.primaryDialog, R.id.dy));
        Throwable replace = Stops.stopInBackground(activity.primaryDialog.requireView().findViewById(R.id.dy),
                "app.viewmodel.CoverDataCoroutine");
        Stops.assertAtDatabase(replace, "app.viewmodel.CoverDataCoroutine", "invokeSuspend");
        NoteDetailActivityTest.settle();
        assertEquals(Boolean.FALSE, viewModel.loadingState.getValue());   // stopped at deleting the saved ones

        viewModel.stepIndex.setValue(StepType.LOADED.value);
        NoteDetailActivityTest.settle();
        assertEquals("Save", NoteDetailActivityTest.text(activity.primaryDialog, R.id.dx));
        Throwable save = Stops.stopInBackground(activity.primaryDialog.requireView().findViewById(R.id.dx),
                "app.viewmodel.CoverDataCoroutine");
        Stops.assertAtDatabase(save, "app.viewmodel.CoverDataCoroutine", "invokeSuspend");
        NoteDetailActivityTest.settle();
        assertEquals(Boolean.TRUE, viewModel.loadingState.getValue());    // went straight to saving the new one
    }

    @Test
    public void notesRowOpensTheNoteSheetWhichStopsAtTheDatabase() {
        RecordActivity activity = open(new Intent(app, RecordActivity.class));
        assertEquals(app.getString(R.string.ea), activity.binding.subtitleText.getText().toString());
        Throwable stop = assertThrows(IllegalArgumentException.class, () -> {
            activity.binding.subtitleText.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        Stops.assertAtDatabase(stop, "app.alarm.ui.FlexListFragment", "onResume");
        assertTrue(activity.noteSheet.isAdded());

        TextView edit = activity.noteSheet.requireView().findViewById(R.id.e0);
        assertEquals(app.getString(R.string.label_edit_notes), edit.getText().toString());
        edit.performClick();
        assertEquals(NoteDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
