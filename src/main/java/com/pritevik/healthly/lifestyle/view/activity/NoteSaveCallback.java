/*
 * Adds a chosen label to the top of notesData in NoteDetailActivity's view model. A note deleted
 * earlier on this screen with the same defaultLabel is taken back out of removedNotes and reused;
 * otherwise a new LabelItem is made.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.alarm.ui.Environment2;
import app.model.LabelItem;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.NoteDetailViewModel;

import java.util.Iterator;
import java.util.List;

public final class NoteSaveCallback implements Environment2.ItemSelectCallback {

    public final NoteDetailActivity activity;

    @Override
    public final void onItemSelected(String label) {
        NoteDetailViewModel viewModel = (NoteDetailViewModel) activity.viewModel;
        if (viewModel != null) {
            Iterator<LabelItem> it = viewModel.removedNotes.iterator();
            LabelItem existingNote = null;
            // Stops at the first removed note whose defaultLabel equals the label, and areEqual
            // also matches when both are null.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                LabelItem note = it.next();
                if (Intrinsics.areEqual(note.defaultLabel, label)) {
                    existingNote = note;
                    break;
                }
            }

            // Example: deleting "Walk" and then choosing "Walk" again restores the same object, id
            // included, at index 0 instead of adding a new duplicate entry.
            if (existingNote != null) {
                viewModel.removedNotes.remove(existingNote);
                List<LabelItem> notes2 = viewModel.notesData.getValue();
                // If notesData holds no list, the note has still left removedNotes and appears
                // nowhere.
                if (notes2 != null) {
                    notes2.add(0, existingNote);
                    viewModel.notesData.setValue(notes2);
                }
            } else {
                LabelItem newNote = new LabelItem(label, 0, false, 0, 25);
                List<LabelItem> notes3 = viewModel.notesData.getValue();
                if (notes3 != null) {
                    notes3.add(0, newNote);
                    viewModel.notesData.setValue(notes3);
                }
            }
        }
    }

    public NoteSaveCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }
}
