/*
 * Holds the note detail screen's data: notes loaded by NoteLoadContinuation, notesData for
 * observers, and removedNotes, which NoteSaveContinuation deletes before saving.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.NavigationViewModel;
import app.model.LabelItem;

import java.util.ArrayList;
import java.util.List;

public final class NoteDetailViewModel extends NavigationViewModel {
    public LabelItem note;
    public List<LabelItem> notes;
    public MutableLiveData<List<LabelItem>> notesData = new MutableLiveData<>();
    public ArrayList removedNotes = new ArrayList<>();
}
