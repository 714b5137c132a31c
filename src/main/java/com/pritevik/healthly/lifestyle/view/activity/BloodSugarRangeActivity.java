/*
 * Shows a vertical list backed by the settings view model and opens a range dialog whenever that
 * model's saving flag turns true. setupContent wires everything in order: analytics and back
 * handling, the list, the icon click, the saving observer, and finally the selected index and
 * title taken from the launching intent. The index is stored in the view model's savedValue, and
 * the observer reads it later to pass into the dialog. Every step first checks that the inherited
 * binding or view model is non-null and skips that step if it is not.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.alarm.ui.ChoiceClickListener;
import app.alarm.ui.FeatureProvider;

import kotlin.jvm.internal.Lambda;

import app.sync2.DebugLog;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListBinding;

import app.bloodsugar.ads.RangeSelectionListener;

import app.ui.adapter.SortedListAdapter;

import app.base.BaseActivity;

import app.viewmodel.SettingsViewModel;

import app.model.GlucoseReading;

import app.model3.GlucoseUnit;

import app.core2.AppContext;
import app.core2.GlucoseAdvisor;
import app.core2.PrefValue;

import core.util.UnitValue;

import kotlin.jvm.functions.Function1;
import app.base.TaskContinuation;

/**
 * The binding and viewModel fields come from BaseActivity, which receives the layout and view
 * model class from the constructor below.
 */
public final class BloodSugarRangeActivity extends BaseActivity<ListBinding, SettingsViewModel> {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void setupContent() {
        // Logs one click event each time the content is set up, before any listener is registered.
        EventLogger.sendEvent(null, EventCategory.GENERAL, EventAction.CLICK, DebugLog.decodeString(""));
        // Registered with this activity as lifecycle owner and enabled from the start, so a back
        // press is taken over here: it logs an event and then finishes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                Activity activity = BloodSugarRangeActivity.this;
                EventLogger.sendEvent(null, EventCategory.GENERAL, EventAction.CLICK, DebugLog.decodeString(""));
                activity.finish();
            }
        });
        ListBinding binding = this.binding;
        if(binding != null) {
            RecyclerView recyclerView = binding.mRecyclerView;
            if(recyclerView != null) {
                recyclerView.getContext();
                // Orientation 1 is LinearLayoutManager's vertical value, and false keeps the item
                // order unreversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                recyclerView.setAdapter(new SortedListAdapter(this.viewModel));
            }
        }

        ListBinding iconBinding = this.binding;
        if(iconBinding != null) {
            View iconView = iconBinding.mIconView;
            if(iconView != null) {
                iconView.setOnClickListener(new ChoiceClickListener(this, 1));
            }
        }

        SettingsViewModel savingViewModel = this.viewModel;
        if(savingViewModel != null) {
            LiveData isSaving = savingViewModel.isSaving;
            if(isSaving != null) {
                // Opens the range dialog for the current entry when the flag turns true.
                final class SaveObserver extends Lambda implements Function1 {
                    SaveObserver() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object value) {
                        // The emitted value is unboxed here, outside the try block, so only
                        // emissions of true open the dialog.
                        if((Boolean) value) {
                            BloodSugarRangeActivity activity = BloodSugarRangeActivity.this;
                            try {
                                SettingsViewModel viewModel = activity.viewModel;
                                if(viewModel != null) {
                                    GlucoseReading entry = viewModel.currentEntry;
                                    if(entry != null) {
                                        // Read when the flag emits, so it holds the index that
                                        // setupContent writes into the view model from the intent.
                                        int savedValue = viewModel.savedValue;
                                        RangeSelectionListener listener = new RangeSelectionListener(activity);
                                        FeatureProvider dialog = new FeatureProvider();
                                        Bundle arguments = new Bundle();
                                        arguments.putSerializable(DebugLog.decodeString(""), entry);
                                        arguments.putInt(DebugLog.decodeString(""), savedValue);
                                        dialog.setArguments(arguments);
                                        // The listener is set on the dialog after its arguments,
                                        // and the dialog is shown with no fragment tag.
                                        dialog.listener = listener;
                                        dialog.show(activity.getSupportFragmentManager(), null);
                                    }
                                }
                            }
                            catch(Exception e) {
                                // Any exception while building or showing the dialog is printed
                                // and dropped, and the observer still returns normally.
                                e.printStackTrace();
                            }
                        }

                        // Function1 must return a value, so the unit instance is returned on every
                        // path.
                        return UnitValue.INSTANCE;
                    }
                }

                // The function is wrapped in TaskContinuation and observed with this activity as
                // lifecycle owner, so it is called only while the activity is active.
                isSaving.observe(this, new TaskContinuation(new SaveObserver()));
            }
        }

        SettingsViewModel intentViewModel = this.viewModel;
        if(intentViewModel != null) {
            Intent intent = this.getIntent();
            if(intent != null) {
                // The intent extra wins over the stored value; the title follows the chosen unit.
                String key = DebugLog.decodeString("");
                PrefValue storedValue = intentViewModel.storedValue;
                // The intent extra takes priority, and the stored preference is the fallback: if
                // the stored value reads 2 and the intent has no such key, the index is 2. The
                // same index is also assigned to savedValue for the dialog to use.
                int index = intentViewModel.savedValue = intent.getIntExtra(key, ((Number) storedValue.read()).intValue());
                // The index is mapped to a glucose unit, and that unit's label is formatted into
                // the range title string.
                GlucoseUnit unit = GlucoseAdvisor.levelFor(index);
                MutableLiveData<String> rangeTitle = intentViewModel.rangeTitle;
                rangeTitle.setValue(AppContext.requireContext().getResources()
                        .getString(com.pritevik.healthly.lifestyle.R.string.f2, unit.label));
            }
        }
    }

    public BloodSugarRangeActivity() {
        // Passes the layout and the view model class that BaseActivity uses to set up binding and
        // viewModel.
        super(com.pritevik.healthly.lifestyle.R.layout.a5, SettingsViewModel.class);
    }
}
