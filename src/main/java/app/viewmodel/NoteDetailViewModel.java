package app.viewmodel;

import androidx.lifecycle.Ab1xa_2;

import app.base.NavigationViewModel;
import app.model.LabelItem;

import java.util.ArrayList;
import java.util.List;

public final class NoteDetailViewModel extends NavigationViewModel {
    public LabelItem note;
    public List<LabelItem> notes;
    public Ab1xa_2<List<LabelItem>> notesData = new Ab1xa_2<>();
    public ArrayList removedNotes = new ArrayList<>();
}
