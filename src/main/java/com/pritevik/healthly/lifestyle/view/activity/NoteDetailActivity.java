/*
 * Lets the user edit an ordered set of label notes shown in a centered Flexbox list: deleting
 * items, reordering them by touch and saving the result. Three confirmation dialogs are built in
 * the constructor, and their listeners act through NoteDetailViewModel. Deleting moves the clicked
 * note from notesData into removedNotes, while both save paths launch NoteSaveContinuation on the
 * IO dispatcher with the adapter's current items. setupContent wires the list, the buttons and
 * back handling, then starts NoteLoadContinuation. Back presses go to confirmExit, which finishes
 * at once when the item order matches viewModel.notes and otherwise asks whether to save.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.sync2.DebugLog;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.ui.adapter.ReorderableAdapter;
import app.ui.adapter.ReorderCallback;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseActivity;
import app.base.OnItemClickListener;
import app.core2.AppContext;
import kotlinx.coroutines.Dispatchers;
import app.binding.ActionListLayoutBinding;
import app.alarm.ui.ClickHandler;
import app.alarm.ui.DispatchClickListener;
import app.alarm.ui.ItemDialog;
import dialog.ResultCodes;
import app.model.LabelItem;
import app.model3.CardItem;
import kotlinx.coroutines.BuildersKt;
import app.viewmodel.NoteDetailViewModel;
import app.viewmodel.NoteLoadContinuation;
import app.viewmodel.NoteSaveContinuation;

import java.util.ArrayList;
import java.util.List;

/**
 * viewModel and binding come from BaseActivity and may be null, and every use here checks them
 * first.
 */
public final class NoteDetailActivity extends BaseActivity<ActionListLayoutBinding, NoteDetailViewModel> {

    public static final int initialIndex = 0;
    /**
     * Shown on each item click. Its confirm removes viewModel.note, which the click handler sets
     * just before showing the dialog.
     */
    public final ItemDialog deleteDialog;
    /**
     * Null until setupContent runs. The save listeners then pass null items, and confirmExit does
     * nothing.
     */
    public ReorderableAdapter noteAdapter;
    /**
     * Confirm saves the adapter's current items. Cancel does nothing, so the screen stays open.
     */
    public final ItemDialog saveDialog;
    /**
     * Shown by confirmExit when the order has changed. Cancel drops the edits by finishing the
     * activity, and confirm saves the same way saveDialog does.
     */
    public final ItemDialog unsavedChangesDialog;

    public NoteDetailActivity() {
        super(R.layout.ad, NoteDetailViewModel.class);

        int i = ResultCodes.DELETE.code;
        // The dialogs are built in the constructor, before onCreate, so their texts come from
        // AppContext rather than from this activity's own resources.
        String string = AppContext.getString(R.string.j7);
        String string2 = AppContext.getString(R.string.cs);
        String string3 = AppContext.getString(R.string.j4);
        CardItem cardItem = new CardItem(i, string, string2, string3, R.drawable.go, R.drawable.gm, 64);
        ItemDialog itemDialogNewInstance2 = ItemDialog.ItemDialogFactory.newInstance(cardItem);
        itemDialogNewInstance2.listener = new ItemDialog.ItemDialogListener() {

            @Override
            public final void onCancel() {
            }

            @Override
            public final void onConfirm() {
                BaseActivity baseActivity = NoteDetailActivity.this;
                int index = NoteDetailActivity.initialIndex;
                NoteDetailViewModel noteDetailViewModel = (NoteDetailViewModel) baseActivity.viewModel;
                if (noteDetailViewModel != null) {
                    LabelItem labelItem = noteDetailViewModel.note;
                    if (labelItem != null) {
                        // Recording the note in removedNotes lets NoteSaveCallback bring back the
                        // same object if its label is chosen again.
                        noteDetailViewModel.removedNotes.add(labelItem);
                        List<LabelItem> currentNotes = noteDetailViewModel.notesData.getValue();
                        if (currentNotes != null) {
                            currentNotes.remove(labelItem);
                            // The list is changed in place and then set again so that notesData's
                            // observers learn of the change.
                            noteDetailViewModel.notesData.setValue(currentNotes);
                        }
                    }
                }
            }
        };
        this.deleteDialog = itemDialogNewInstance2;
        ResultCodes saveCode = ResultCodes.SAVE;
        int i2 = saveCode.code;
        String string4 = AppContext.getString(R.string.ji);
        String string5 = AppContext.getString(R.string.cs);
        String string6 = AppContext.getString(R.string.eb);
        CardItem cardItem2 = new CardItem(i2, string4, string5, string6, 0, 0, 112);
        ItemDialog itemDialogNewInstance3 = ItemDialog.ItemDialogFactory.newInstance(cardItem2);
        itemDialogNewInstance3.listener = new ItemDialog.ItemDialogListener() {

            @Override
            public final void onCancel() {
            }

            @Override
            public final void onConfirm() {
                NoteDetailActivity noteDetailActivity = NoteDetailActivity.this;
                int index = NoteDetailActivity.initialIndex;
                NoteDetailViewModel noteDetailViewModel = noteDetailActivity.viewModel;
                if (noteDetailViewModel != null) {
                    ReorderableAdapter note_adapter = noteDetailActivity.noteAdapter;
                    ArrayList<LabelItem> items = note_adapter != null ? note_adapter.getSelectedItems() : null;
                    // The save runs in the view model's scope on the IO dispatcher. It therefore
                    // keeps going after the dialog is dismissed, stays off the main thread, and is
                    // cancelled only when that scope ends.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(noteDetailViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new NoteSaveContinuation(noteDetailViewModel, items, null));
                }
            }
        };
        this.saveDialog = itemDialogNewInstance3;
        int i3 = saveCode.code;
        String string7 = AppContext.getString(R.string.ji);
        String string8 = AppContext.getString(R.string.cs);
        String string9 = AppContext.getString(R.string.eb);
        CardItem cardItem3 = new CardItem(i3, string7, string8, string9, 0, 0, 48);
        ItemDialog itemDialogNewInstance4 = ItemDialog.ItemDialogFactory.newInstance(cardItem3);
        itemDialogNewInstance4.listener = new ItemDialog.ItemDialogListener() {

            @Override
            public final void onCancel() {
                // Cancelling here means leaving without saving, unlike the other two dialogs,
                // whose cancel does nothing.
                NoteDetailActivity.this.finish();
            }

            @Override
            public final void onConfirm() {
                NoteDetailActivity noteDetailActivity = NoteDetailActivity.this;
                int index = NoteDetailActivity.initialIndex;
                NoteDetailViewModel noteDetailViewModel = noteDetailActivity.viewModel;
                if (noteDetailViewModel != null) {
                    ReorderableAdapter note_adapter = noteDetailActivity.noteAdapter;
                    ArrayList<LabelItem> items = note_adapter != null ? note_adapter.getSelectedItems() : null;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(noteDetailViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new NoteSaveContinuation(noteDetailViewModel, items, null));
                }
            }
        };
        this.unsavedChangesDialog = itemDialogNewInstance4;
    }

    @Override
    public final void setupContent() {
        String eventName = DebugLog.decodeString("");
        EventAction eventAction = EventAction.CLICK;
        EventCategory eventCategory = EventCategory.GENERAL;
        EventLogger.sendEvent(null, eventCategory, eventAction, eventName);
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                NoteDetailActivity noteDetailActivity = NoteDetailActivity.this;
                int index = NoteDetailActivity.initialIndex;
                // Back never finishes directly; confirmExit chooses between finishing and asking
                // to save.
                noteDetailActivity.confirmExit();
            }
        });
        // The adapter is built from the view model even when that is null.
        ReorderableAdapter deleteAdapter = new ReorderableAdapter(this.viewModel);
        deleteAdapter.clickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(int index, Object item) {
                if (item instanceof LabelItem) {
                    BaseActivity baseActivity = NoteDetailActivity.this;
                    int index2 = NoteDetailActivity.initialIndex;
                    NoteDetailViewModel noteDetailViewModel = (NoteDetailViewModel) baseActivity.viewModel;
                    if (noteDetailViewModel != null) {
                        // The clicked note is parked in viewModel.note because the dialog's
                        // confirm gets no item argument. A click on anything other than a
                        // LabelItem leaves the previous value in place and still shows the dialog.
                        noteDetailViewModel.note = (LabelItem) item;
                    }
                }
                NoteDetailActivity noteDetailActivity = NoteDetailActivity.this;
                noteDetailActivity.deleteDialog.show(noteDetailActivity.getSupportFragmentManager(), null);
            }
        };
        this.noteAdapter = deleteAdapter;
        ActionListLayoutBinding viewBinding = this.binding;
        if (viewBinding != null) {
            View actionButton = viewBinding.secondButton;
            if (actionButton != null) {
                actionButton.setOnClickListener(new DispatchClickListener(this, 2));
            }
        }
        ActionListLayoutBinding imageBinding = this.binding;
        if (imageBinding != null) {
            View imageView = imageBinding.imageView;
            if (imageView != null) {
                imageView.setOnClickListener(new ClickHandler(this, 3));
            }
        }
        ActionListLayoutBinding binding = this.binding;
        if (binding != null) {
            RecyclerView recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(recyclerView.getContext());
                // 2 is Flexbox's JustifyContent value for centering items on each line, and it is
                // set only when not already in effect.
                if (flexboxLayoutManager.getJustifyContent() != 2) {
                    flexboxLayoutManager.setJustifyContent(2);
                }
                recyclerView.setLayoutManager(flexboxLayoutManager);
                recyclerView.setAdapter(this.noteAdapter);
                // Attach the touch helper to the list, detaching it from any previous one first
                ItemTouchHelper touchHelper = new ItemTouchHelper(new ReorderCallback());
                touchHelper.attachToRecyclerView(recyclerView);
            }
        }
        ActionListLayoutBinding buttonBinding = this.binding;
        if (buttonBinding != null) {
            View permissionButton = buttonBinding.firstButton;
            if (permissionButton != null) {
                permissionButton.setOnClickListener(new com.anythink.basead.ui.ItemClickListener(this, 4));
            }
        }
        NoteDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Loading uses EmptyCoroutineContext, so it runs on viewModelScope's own dispatcher,
            // the main thread, unlike the saves, which switch to IO.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NoteLoadContinuation(viewModel, null));
        }
    }

    /**
     * Decides what back does by comparing the adapter's current items with viewModel.notes, by id,
     * at each position.
     */
    public final void confirmExit() {
        String eventName = DebugLog.decodeString("");
        EventAction eventAction = EventAction.CLICK;
        EventCategory eventCategory = EventCategory.GENERAL;
        EventLogger.sendEvent(null, eventCategory, eventAction, eventName);
        ReorderableAdapter noteAdapter = this.noteAdapter;
        // If setupContent has not yet created the adapter, the back press does nothing at all.
        if (noteAdapter != null) {
            ArrayList<LabelItem> currentList = noteAdapter.getSelectedItems();
            NoteDetailViewModel viewModel = this.viewModel;
            boolean hasChanges = false;
            // Without a view model, hasChanges stays false and the activity just finishes.
            if (viewModel != null) {
                List<LabelItem> originalList = viewModel.notes;
                boolean isEqual;
                if (originalList != null) {
                    // Example: original ids [3, 5] against current [5, 3] differ at index 0, so
                    // the unsaved-changes dialog opens. [3, 5] against [3, 5] finishes straight
                    // away, and any difference in size counts as a change.
                    if (originalList.size() == currentList.size()) {
                        isEqual = true;
                        int size = originalList.size();
                        for (int _ix = 0; _ix < size; _ix++) {
                            if (currentList.get(_ix).id != originalList.get(_ix).id) {
                                isEqual = false;
                                break;
                            }
                        }
                    } else {
                        isEqual = false;
                    }
                } else {
                    // With no original list there is nothing to compare, so the list counts as
                    // unchanged and the activity finishes.
                    isEqual = true;
                }
                hasChanges = !isEqual;
            }
            if (hasChanges) {
                this.unsavedChangesDialog.show(this.getSupportFragmentManager(), null);
            } else {
                finish();
            }
        }
    }
}
