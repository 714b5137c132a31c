package com.pritevik.healthly.lifestyle.view.activity;

import dialog.InputDialog;
import app.model.LabelItem;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.NoteDetailViewModel;

import java.util.Iterator;
import java.util.List;

public final class NoteSaveCallback implements InputDialog.ItemSelectCallback {

    public final NoteDetailActivity activity;

    @Override
    public final void onItemSelected(String label) {
        NoteDetailViewModel viewModel = (NoteDetailViewModel) activity.viewModel;
        if (viewModel != null) {
            Iterator<LabelItem> it = viewModel.removedNotes.iterator();
            LabelItem existingNote = null;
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

            if (existingNote != null) {
                viewModel.removedNotes.remove(existingNote);
                List<LabelItem> notes2 = viewModel.notesData.Kpw();
                if (notes2 != null) {
                    notes2.add(0, existingNote);
                    viewModel.notesData.GB4ZAWr(notes2);
                }
            } else {
                LabelItem newNote = new LabelItem(label, 0, false, 0, 25);
                List<LabelItem> notes3 = viewModel.notesData.Kpw();
                if (notes3 != null) {
                    notes3.add(0, newNote);
                    viewModel.notesData.GB4ZAWr(notes3);
                }
            }
        }
    }

    public NoteSaveCallback(NoteDetailActivity activity) {
        this.activity = activity;
    }
}
