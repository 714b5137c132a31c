package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.alarm.ui.Environment2;
import app.alarm.ui.ItemDialog;
import app.model.LabelItem;
import app.ui.adapter.ReorderCallback;

/**
 * The notes screen the reminder's note sheet opens: the list of notes, deleting, adding and reordering them, and what
 * leaving does with unsaved changes. The notes are put in as the load does (its database read fails in the background).
 */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailActivityTest {

    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    private final LabelItem walk = new LabelItem(1L, "Walk", 0, false, -1);
    private final LabelItem meal = new LabelItem(2L, "Meal", 1, false, -1);
    private final LabelItem sleep = new LabelItem(3L, "Sleep", 2, false, -1);

    private NoteDetailActivity openWithNotes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteDetailActivity.class);
        NoteDetailActivity activity = Robolectric.buildActivity(NoteDetailActivity.class, intent).setup().get();
        List<LabelItem> loaded = Arrays.asList(walk, meal, sleep);
        activity.viewModel.notes = loaded;
        activity.viewModel.notesData.setValue(new ArrayList<>(loaded));
        settle();
        return activity;
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> shown(NoteDetailActivity activity) {
        RecyclerView list = activity.binding.recyclerView;
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(i).itemView;
            labels.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        return labels;
    }

    @Test
    public void notesScreenListsTheNotes() {
        NoteDetailActivity activity = openWithNotes();
        assertEquals(Arrays.asList("Walk", "Meal", "Sleep"), shown(activity));
    }

    @Test
    public void tappingANoteAsksNoKeepsItAndDeleteTakesItOffTheList() {
        NoteDetailActivity activity = openWithNotes();
        activity.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("No", answer(activity.deleteDialog, R.id.dx));
        assertEquals(Arrays.asList("Walk", "Meal", "Sleep"), shown(activity));

        activity.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("Delete", answer(activity.deleteDialog, R.id.dy));
        assertEquals(Arrays.asList("Walk", "Sleep"), shown(activity));
        assertEquals(Arrays.asList(meal), activity.viewModel.removedNotes);
    }

    @Test
    public void addingANoteBringsBackARemovedOneElseAddsANewOneOnTop() {
        NoteDetailActivity activity = openWithNotes();
        activity.viewModel.note = meal;
        activity.deleteDialog.listener.onConfirm();
        NoteSaveCallback add = new NoteSaveCallback(activity);
        add.onItemSelected("Meal");
        add.onItemSelected("Coffee");
        settle();
        assertEquals(Arrays.asList("Coffee", "Meal", "Walk", "Sleep"), shown(activity));
        assertTrue(activity.viewModel.removedNotes.isEmpty());
        assertEquals(0L, activity.viewModel.notesData.getValue().get(0).id);
        assertEquals(2L, activity.viewModel.notesData.getValue().get(1).id);
    }

    /** The add button opens the note input; a name that is already on the list is refused with its own text. */
    @Test
    public void addButtonOpensTheNoteInputWhichRefusesANoteAlreadyListed() {
        NoteDetailActivity activity = openWithNotes();
        assertEquals(activity.getString(R.string.label_add_note), activity.binding.firstButton.getText().toString());
        activity.binding.firstButton.performClick();
        settle();
        Environment2 input = Stops.shown(activity, Environment2.class);
        input.inputView.setText("Meal");
        input.requireView().findViewById(R.id.dy).performClick();
        assertEquals(activity.getString(R.string.j_), input.errorView.getText().toString());
        assertTrue(input.isAdded());
    }

    @Test
    public void backLeavesAtOnceWhenNothingChanged() {
        NoteDetailActivity activity = openWithNotes();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterADragBackAsksToSaveAndNoLeavesWithoutSaving() {
        NoteDetailActivity activity = openWithNotes();
        RecyclerView list = activity.binding.recyclerView;
        new ReorderCallback().onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        settle();
        assertEquals(Arrays.asList("Meal", "Sleep", "Walk"), shown(activity));

        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse(activity.isFinishing());
        assertEquals("Save", text(activity.unsavedChangesDialog, R.id.dy));
        assertEquals("No", answer(activity.unsavedChangesDialog, R.id.dx));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveButtonAsksNoStaysAndSaveSavesWhichStopsAtTheDatabase() throws InterruptedException {
        NoteDetailActivity activity = openWithNotes();
        activity.binding.secondButton.performClick();
        settle();
        assertEquals("No", answer(activity.saveDialog, R.id.dx));
        assertFalse(activity.isFinishing());

        activity.binding.secondButton.performClick();
        settle();
        assertEquals("Save", text(activity.saveDialog, R.id.dy));
        Throwable stop = Stops.stopInBackground(activity.saveDialog.requireView().findViewById(R.id.dy), "app.viewmodel.NoteSaveContinuation");
        Stops.assertAtDatabase(stop, "app.viewmodel.NoteSaveContinuation", "invokeSuspend");
    }

    static String text(ItemDialog dialog, int button) {
        assertTrue(dialog.isAdded());
        return ((TextView) dialog.requireView().findViewById(button)).getText().toString();
    }

    /** Reads the button's text, clicks it and lets the screen answer. */
    static String answer(ItemDialog dialog, int button) {
        String text = text(dialog, button);
        dialog.requireView().findViewById(button).performClick();
        settle();
        assertFalse(dialog.isAdded());
        return text;
    }
}
