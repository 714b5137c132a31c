package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import app.alarm.ui.ActionClickListener;
import app.alarm.ui.AlarmRecordClickListener;
import app.alarm.ui.AlarmPickerFragment;

import kotlin.jvm.internal.Lambda;


import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import analytics.EventLabel;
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

import kotlin.jvm.functions.FunctionN;

import core.util.UnitValue;

import app.bloodsugar.ads.SwitchingObserver;
import app.bloodsugar.ads.ForwardingObserver;
import app.bloodsugar.ads.ConfirmRecordSaveListener;

import viewmodel.AlarmViewModel;

import databinding.AlarmListBinding;

import adapter.RecordAdapter;

import app.model.ClockTime;

import app.base.BaseActivity;

public final class AlarmActivity extends BaseActivity<AlarmListBinding, AlarmViewModel> {

    public static final int DEFAULT_POSITION = 0;

    public AlarmActivity() {
        super(com.pritevik.healthly.lifestyle.R.layout.a3, AlarmViewModel.class);
    }

    @Override
    public final void setupContent() {
        {
            AlarmViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                Intent intent = getIntent();
                if (intent != null) {
                    int page = intent.getIntExtra(AlarmViewModel.EXTRA_PAGE, 0);
                    viewModel.page = page;
                    if (page != 0) {
                        if (page == 1) {
                            String decodeString = DebugLog.decodeString("");
                            EventCategory event = EventCategory.GENERAL;
                            EventAction action = EventAction.TAP;
                            EventLabel label = EventLabel.SAVE;
                            EventLogger.logDeleteEvent(decodeString, event, action, label);
                        }
                    } else {
                        String decodeString = DebugLog.decodeString("");
                        EventCategory event = EventCategory.GENERAL;
                        EventAction action = EventAction.TAP;
                        EventLabel label = EventLabel.CANCEL;
                        EventLogger.logDeleteEvent(decodeString, event, action, label);
                    }
                }
            }
            AlarmListBinding binding = this.binding;
            RecyclerView listContainer = null;
            if(binding != null) {
                listContainer = binding.recyclerView;
            }
            if (listContainer != null) {
                listContainer.getContext();
                listContainer.setLayoutManager(new LinearLayoutManager(1));
                AlarmViewModel viewModel4 = this.viewModel;
                listContainer.setAdapter(new RecordAdapter(viewModel4));
            }
        }
        {
            AlarmListBinding binding2 = this.binding;
            View button = null;
            if(binding2 != null) {
                button = binding2.addButton;
            }
            if (button != null) {
                button.setOnClickListener(new ActionClickListener(this, 1));
            }
        }
        {
            OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    Activity mainActivity = AlarmActivity.this;
                    String label = DebugLog.decodeString("");
                    EventCategory event = EventCategory.GENERAL;
                    EventAction action = EventAction.TAP;
                    EventLogger.sendEvent(null, event, action, label);
                    mainActivity.finish();
                }
            };
            BackPressHelper.register(this, backPressedCallback);
        }
        AlarmListBinding binding3 = this.binding;
        {
            View button2 = null;
            if(binding3 != null) {
                button2 = binding3.recordButton;
            }
            if (button2 != null) {
                button2.setOnClickListener(new AlarmRecordClickListener(this, 1));
            }
        }
        AlarmViewModel recordViewModel = this.viewModel;
        if (recordViewModel != null) {
            LiveData recordViewModelLiveData = recordViewModel.records;
            if (recordViewModelLiveData != null) {
                final class ListObserver extends Lambda implements FunctionN {
                    public ListObserver() {
                        super(1);
                    }
                    @Override
                    public final Object invoke(Object o) {
                        Collection alarms = (List) o;
                        boolean isEmptyValue = true;
                        if(alarms != null && !alarms.isEmpty()) {
                            isEmptyValue = false;
                        }
                        AlarmListBinding binding;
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
                recordViewModelLiveData.observe(this, new SwitchingObserver(new ListObserver(), 0));
            }
        }
        AlarmViewModel viewModel5 = this.viewModel;
        if (viewModel5 != null) {
            LiveData loadingData = viewModel5.isLoading;
            if (loadingData != null) {
                final class LoadingObserver extends Lambda implements FunctionN {
                    public LoadingObserver() {
                        super(1);
                    }
                    @Override
                    public final Object invoke(Object o) {
                        if ((Boolean) o) {
                            AlarmActivity mainActivity = AlarmActivity.this;
                            AlarmViewModel recordViewModel = mainActivity.viewModel;
                            boolean isRecord = (recordViewModel != null) && (recordViewModel.page == 1);
                            String titleRes =
                                    isRecord ? DebugLog.decodeString("")
                                            : DebugLog.decodeString("");
                            AlarmViewModel mainViewModel = mainActivity.viewModel;
                            LiveData selectedRecord;
                            ClockTime record;
                            if (mainViewModel != null && (selectedRecord = mainViewModel.selectedRecord) != null) {
                                record = (ClockTime) selectedRecord.getValue();
                            } else {
                                record = null;
                            }
                            if (record != null) {
                                AlarmPickerFragment pickerFragment = AlarmPickerFragment.Factory.newInstance(titleRes, record);
                                pickerFragment.listener = new ConfirmRecordSaveListener(record, pickerFragment);
                                try {
                                    if (pickerFragment.mBu()) {
                                        pickerFragment = null;
                                    }
                                    if (pickerFragment != null) {
                                        pickerFragment.pMRozMF(mainActivity.Locs(), null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                }
                loadingData.observe(this, new ForwardingObserver(new LoadingObserver(), 0));
            }
        }
    }

}
