/*
 * Shows a list of records with an add button and a record button, and opens a picker dialog when
 * loading starts. The launching intent's page number is stored on the view model. It decides which
 * analytics event is logged at start and which title the picker uses. Two LiveData streams drive
 * the screen: the record list toggles between the empty view and the content, and the loading flag
 * opens the picker for the selected record. Back presses log an event and finish the activity.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import app.alarm.ui.ActionClickListener;
import app.alarm.ui.AlarmRecordClickListener;
import app.alarm.ui.AlarmPickerFragment;

import kotlin.jvm.internal.Lambda;


import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventTarget;
import app.analytics2.EventLogger;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import core.util.UnitValue;

import app.bloodsugar.ads.SwitchingObserver;
import app.bloodsugar.ads.ForwardingObserver;
import app.bloodsugar.ads.ConfirmRecordSaveListener;

import app.viewmodel.RecordViewModel;

import app.binding.BindTargetContinuation;

import adapter.RecordAdapter;

import app.model.ClockTime;

import app.base.BaseActivity;

public final class AlarmActivity extends BaseActivity<BindTargetContinuation, RecordViewModel> {

    public static final int DEFAULT_POSITION = 0;

    public AlarmActivity() {
        super(com.pritevik.healthly.lifestyle.R.layout.a3, RecordViewModel.class);
    }

    @Override
    public final void setupContent() {
        {
            RecordViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                Intent intent = getIntent();
                if (intent != null) {
                    // The page extra defaults to 0 when absent. Page 0 logs a CANCEL click and
                    // page 1 a SAVE click. Any other value logs nothing but is still stored.
                    int page = intent.getIntExtra(RecordViewModel.TAG, 0);
                    // The loading observer later reads this page to choose the picker title, so it
                    // must be set before loading can begin.
                    viewModel.page = page;
                    if (page != 0) {
                        if (page == 1) {
                            String decodeString = DebugLog.decodeString("");
                            EventCategory event = EventCategory.GENERAL;
                            EventAction action = EventAction.CLICK;
                            EventTarget label = EventTarget.SAVE;
                            EventLogger.logDeleteEvent(decodeString, event, action, label);
                        }
                    } else {
                        String decodeString = DebugLog.decodeString("");
                        EventCategory event = EventCategory.GENERAL;
                        EventAction action = EventAction.CLICK;
                        EventTarget label = EventTarget.CANCEL;
                        EventLogger.logDeleteEvent(decodeString, event, action, label);
                    }
                }
            }
            BindTargetContinuation binding = this.binding;
            RecyclerView listContainer = null;
            if(binding != null) {
                listContainer = binding.recyclerView;
            }
            if (listContainer != null) {
                listContainer.getContext();
                // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in
                // forward order.
                listContainer.setLayoutManager(new LinearLayoutManager(listContainer.getContext(), 1, false));
                RecordViewModel viewModel4 = this.viewModel;
                // The adapter is handed the view model directly, even when it is null.
                listContainer.setAdapter(new RecordAdapter(viewModel4));
            }
        }
        {
            BindTargetContinuation binding2 = this.binding;
            View button = null;
            if(binding2 != null) {
                button = binding2.addButton;
            }
            if (button != null) {
                // ActionClickListener is bound to this activity with code 1.
                button.setOnClickListener(new ActionClickListener(this, 1));
            }
        }
        {
            // Created enabled, so this callback takes every back press while it is registered,
            // sending the event before finishing.
            OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    Activity mainActivity = AlarmActivity.this;
                    String label = DebugLog.decodeString("");
                    EventCategory event = EventCategory.GENERAL;
                    EventAction action = EventAction.CLICK;
                    EventLogger.sendEvent(null, event, action, label);
                    mainActivity.finish();
                }
            };
            // Passing this activity as lifecycle owner lets the dispatcher drop the callback once
            // the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        }
        BindTargetContinuation binding3 = this.binding;
        {
            View button2 = null;
            if(binding3 != null) {
                button2 = binding3.recordButton;
            }
            if (button2 != null) {
                // The record button gets its own listener, also bound to this activity with code
                // 1.
                button2.setOnClickListener(new AlarmRecordClickListener(this, 1));
            }
        }
        RecordViewModel recordViewModel = this.viewModel;
        if (recordViewModel != null) {
            LiveData recordViewModelLiveData = recordViewModel.records;
            if (recordViewModelLiveData != null) {
                final class ListObserver extends Lambda implements Function1 {
                    public ListObserver() {
                        super(1);
                    }
                    @Override
                    public final Object invoke(Object o) {
                        // A null value is treated like an empty list, so only a list with at least
                        // one item shows the content.
                        Collection alarms = (List) o;
                        boolean isEmptyValue = true;
                        if(alarms != null && !alarms.isEmpty()) {
                            isEmptyValue = false;
                        }
                        BindTargetContinuation binding;
                        // Exactly one of emptyView and content is visible after each update. For
                        // an empty list, emptyView becomes VISIBLE and content GONE.
                        if (isEmptyValue) {
                            binding = AlarmActivity.this.binding;
                            if (binding != null) {
                                binding.emptyView.setVisibility(View.VISIBLE);
                                binding.content.setVisibility(View.GONE);
                            }
                        } else {
                            binding = AlarmActivity.this.binding;
                            if (binding != null) {
                                binding.emptyView.setVisibility(View.GONE);
                                binding.content.setVisibility(View.VISIBLE);
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                }
                // observe ties this subscription to the activity's lifecycle; the list observer is
                // wrapped in a SwitchingObserver with code 0.
                recordViewModelLiveData.observe(this, new SwitchingObserver(new ListObserver(), 0));
            }
        }
        RecordViewModel viewModel5 = this.viewModel;
        if (viewModel5 != null) {
            LiveData loadingData = viewModel5.isLoading;
            if (loadingData != null) {
                final class LoadingObserver extends Lambda implements Function1 {
                    public LoadingObserver() {
                        super(1);
                    }
                    @Override
                    public final Object invoke(Object o) {
                        // The loading value must be a non-null Boolean for this unboxing. Only
                        // true opens the picker; false does nothing.
                        if ((Boolean) o) {
                            AlarmActivity mainActivity = AlarmActivity.this;
                            RecordViewModel recordViewModel = mainActivity.viewModel;
                            // A page of exactly 1 chooses the first title string. Any other page,
                            // or a missing view model, chooses the second.
                            boolean isRecord = (recordViewModel != null) && (recordViewModel.page == 1);
                            String titleRes =
                                    isRecord ? DebugLog.decodeString("")
                                            : DebugLog.decodeString("");
                            RecordViewModel mainViewModel = mainActivity.viewModel;
                            LiveData selectedRecord;
                            ClockTime record;
                            // Without a view model, a selectedRecord LiveData or a current value,
                            // record stays null and no dialog is shown.
                            if (mainViewModel != null && (selectedRecord = mainViewModel.selectedRecord) != null) {
                                record = (ClockTime) selectedRecord.getValue();
                            } else {
                                record = null;
                            }
                            if (record != null) {
                                AlarmPickerFragment pickerFragment = AlarmPickerFragment.Factory.newInstance(titleRes, record);
                                // The save listener holds both the record and the fragment it
                                // belongs to.
                                pickerFragment.listener = new ConfirmRecordSaveListener(record, pickerFragment);
                                try {
                                    // A fragment that already reports isAdded is dropped, so show
                                    // is not called on it a second time.
                                    if (pickerFragment.isAdded()) {
                                        pickerFragment = null;
                                    }
                                    if (pickerFragment != null) {
                                        pickerFragment.show(mainActivity.getSupportFragmentManager(), null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                }
                // The loading observer is wrapped in a ForwardingObserver with code 0 and is also
                // bound to this activity's lifecycle.
                loadingData.observe(this, new ForwardingObserver(new LoadingObserver(), 0));
            }
        }
    }

}
