package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import android.content.res.Resources;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import adapter.NoteAdapter;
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
import gesture.TouchGestureDetector;
import app.model3.CardItem;
import kotlinx.coroutines.BuildersKt;
import app.viewmodel.NoteDetailViewModel;
import app.viewmodel.NoteLoadContinuation;
import app.viewmodel.NoteSaveContinuation;

import java.util.ArrayList;
import java.util.List;

public final class NoteDetailActivity extends BaseActivity<ActionListLayoutBinding, NoteDetailViewModel> {

    public static final int initialIndex = 0;
    public final ItemDialog deleteDialog;
    public NoteAdapter noteAdapter;
    public final ItemDialog saveDialog;
    public final ItemDialog unsavedChangesDialog;

    public NoteDetailActivity() {
        super(R.layout.ad, NoteDetailViewModel.class);

        int i = ResultCodes.DELETE.code;
        String string = AppContext.getString(R.string.j7);
        String string2 = AppContext.getString(R.string.cs);
        String string3 = AppContext.getString(R.string.j4);
        CardItem cardItem = new CardItem(i, string, string2, string3, R.drawable.go, R.drawable.gm, 64);
        ItemDialog itemDialogNewInstance2 = ItemDialog.Factory.newInstance(cardItem);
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
                        noteDetailViewModel.removedNotes.add(labelItem);
                        List<LabelItem> currentNotes = noteDetailViewModel.notesData.Kpw();
                        if (currentNotes != null) {
                            currentNotes.remove(labelItem);
                            noteDetailViewModel.notesData.GB4ZAWr(currentNotes);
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
        ItemDialog itemDialogNewInstance3 = ItemDialog.Factory.newInstance(cardItem2);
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
                    NoteAdapter note_adapter = noteDetailActivity.noteAdapter;
                    ArrayList<LabelItem> items = note_adapter != null ? note_adapter.getSelectedItems() : null;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(noteDetailViewModel), Dispatchers.BACKGROUND, null, new NoteSaveContinuation(noteDetailViewModel, items, null), 2);
                }
            }
        };
        this.saveDialog = itemDialogNewInstance3;
        int i3 = saveCode.code;
        String string7 = AppContext.getString(R.string.ji);
        String string8 = AppContext.getString(R.string.cs);
        String string9 = AppContext.getString(R.string.eb);
        CardItem cardItem3 = new CardItem(i3, string7, string8, string9, 0, 0, 48);
        ItemDialog itemDialogNewInstance4 = ItemDialog.Factory.newInstance(cardItem3);
        itemDialogNewInstance4.listener = new ItemDialog.ItemDialogListener() {

            @Override
            public final void onCancel() {
                NoteDetailActivity.this.finish();
            }

            @Override
            public final void onConfirm() {
                NoteDetailActivity noteDetailActivity = NoteDetailActivity.this;
                int index = NoteDetailActivity.initialIndex;
                NoteDetailViewModel noteDetailViewModel = noteDetailActivity.viewModel;
                if (noteDetailViewModel != null) {
                    NoteAdapter note_adapter = noteDetailActivity.noteAdapter;
                    ArrayList<LabelItem> items = note_adapter != null ? note_adapter.getSelectedItems() : null;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(noteDetailViewModel), Dispatchers.BACKGROUND, null, new NoteSaveContinuation(noteDetailViewModel, items, null), 2);
                }
            }
        };
        this.unsavedChangesDialog = itemDialogNewInstance4;
    }

    @Override
    public final void setupContent() {
        String eventName = DebugLog.decodeString("");
        EventAction eventAction = EventAction.DEFAULT;
        EventCategory eventCategory = EventCategory.DEFAULT;
        EventLogger.trackEvent(null, eventAction, eventCategory, eventName);
        this.stNYWk.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                NoteDetailActivity noteDetailActivity = NoteDetailActivity.this;
                int index = NoteDetailActivity.initialIndex;
                noteDetailActivity.confirmExit();
            }
        });
        NoteAdapter deleteAdapter = new NoteAdapter(this.viewModel);
        deleteAdapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public final void onItemClick(int index, Object item) {
                if (item instanceof LabelItem) {
                    BaseActivity baseActivity = NoteDetailActivity.this;
                    int index2 = NoteDetailActivity.initialIndex;
                    NoteDetailViewModel noteDetailViewModel = (NoteDetailViewModel) baseActivity.viewModel;
                    if (noteDetailViewModel != null) {
                        noteDetailViewModel.note = (LabelItem) item;
                    }
                }
                NoteDetailActivity noteDetailActivity = NoteDetailActivity.this;
                noteDetailActivity.deleteDialog.pMRozMF(noteDetailActivity.Locs(), null);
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
                if (flexboxLayoutManager.h3xrz9 != 2) {
                    flexboxLayoutManager.h3xrz9 = 2;
                    flexboxLayoutManager.e5B0Uyj();
                }
                recyclerView.setLayoutManager(flexboxLayoutManager);
                recyclerView.setAdapter(this.noteAdapter);
                // Attach the touch helper to the list, detaching it from any previous one first
                ItemTouchHelper touchHelper = new ItemTouchHelper(new ReorderCallback());
                RecyclerView attachedView = touchHelper.nlLVWt;
                if (attachedView != recyclerView) {
                    if (attachedView != null) {
                        attachedView.Eu3(touchHelper);
                        RecyclerView oldView = touchHelper.nlLVWt;
                        RecyclerView.OnItemTouchListener oldTouchListener = touchHelper.uiYx;
                        oldView.lP6mFj5.remove(oldTouchListener);
                        if (oldView.h3xrz9 == oldTouchListener) {
                            oldView.h3xrz9 = null;
                        }
                        ArrayList attachListeners = touchHelper.nlLVWt.a38b8JA_3;
                        if (attachListeners != null) {
                            attachListeners.remove(touchHelper);
                        }
                        int size = touchHelper.fQ.size();
                        while (--size >= 0) {
                            ItemTouchHelper.RecoverAnimation recoverAnimation = (ItemTouchHelper.RecoverAnimation) touchHelper.fQ.get(0);
                            recoverAnimation.d7kZk.cancel();
                            RecyclerView.ViewHolder viewHolder = recoverAnimation.z4;
                            ItemTouchHelper.Callback.FNpy(viewHolder);
                        }
                        touchHelper.fQ.clear();
                        touchHelper.Ab1xa = null;
                        VelocityTracker velocityTracker = touchHelper.krYx;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            touchHelper.krYx = null;
                        }
                        ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = touchHelper.stNYWk;
                        if (gestureListener != null) {
                            gestureListener.nlLVWt = false;
                            touchHelper.stNYWk = null;
                        }
                        if (touchHelper.mBu != null) {
                            touchHelper.mBu = null;
                        }
                    }
                    touchHelper.nlLVWt = recyclerView;
                    Resources resources = recyclerView.getResources();
                    touchHelper.MYTYb1x = resources.getDimension(R.dimen.f9);
                    touchHelper.d7kZk = resources.getDimension(R.dimen.f8);
                    touchHelper.Locs = ViewConfiguration.get(touchHelper.nlLVWt.getContext()).getScaledTouchSlop();
                    touchHelper.nlLVWt.d7kZk(touchHelper);
                    RecyclerView newView = touchHelper.nlLVWt;
                    RecyclerView.OnItemTouchListener newTouchListener = touchHelper.uiYx;
                    newView.lP6mFj5.add(newTouchListener);
                    RecyclerView targetView = touchHelper.nlLVWt;
                    if (targetView.a38b8JA_3 == null) {
                        targetView.a38b8JA_3 = new ArrayList<>();
                    }
                    targetView.a38b8JA_3.add(touchHelper);
                    touchHelper.stNYWk = touchHelper.new ItemTouchHelperGestureListener();
                    touchHelper.mBu = new TouchGestureDetector(touchHelper.nlLVWt.getContext(), touchHelper.stNYWk);
                }
            }
        }
        ActionListLayoutBinding buttonBinding = this.binding;
        if (buttonBinding != null) {
            View permissionButton = buttonBinding.firstButton;
            if (permissionButton != null) {
                permissionButton.setOnClickListener(new com.anythink.basead.ui.ufoLg_2(this, 4));
            }
        }
        NoteDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new NoteLoadContinuation(viewModel, null), 3);
        }
    }

    public final void confirmExit() {
        String eventName = DebugLog.decodeString("");
        EventAction eventAction = EventAction.DEFAULT;
        EventCategory eventCategory = EventCategory.DEFAULT;
        EventLogger.trackEvent(null, eventAction, eventCategory, eventName);
        NoteAdapter noteAdapter = this.noteAdapter;
        if (noteAdapter != null) {
            ArrayList<LabelItem> currentList = noteAdapter.getSelectedItems();
            NoteDetailViewModel viewModel = this.viewModel;
            boolean hasChanges = false;
            if (viewModel != null) {
                List<LabelItem> originalList = viewModel.notes;
                boolean isEqual;
                if (originalList != null) {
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
                    isEqual = true;
                }
                hasChanges = !isEqual;
            }
            if (hasChanges) {
                this.unsavedChangesDialog.pMRozMF(this.Locs(), null);
            } else {
                finish();
            }
        }
    }
}
