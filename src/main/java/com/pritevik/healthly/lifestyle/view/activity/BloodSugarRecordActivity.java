/*
 * Builds the screen for entering or editing one blood sugar reading on top of BaseActivity, which
 * supplies the binding and the BloodSugarRecordViewModel used throughout. setupContent wires
 * everything in one pass. It starts a coroutine, logs events, shows a banner, registers with
 * EventBus, installs a back handler that asks the view model to save, and attaches LiveData
 * observers for the value, unit, selected time, status prompts and saving flag. Only after those
 * observers exist does it fill the view model from the launching intent, then push the time and
 * formatted value into LiveData and call updateResult. The EventBus registration made here is
 * undone in onDestroy, and each MessageEvent reruns updateResult.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.alarm.ui.AnimationDialog;
import app.alarm.ui.ChoiceDialog;
import app.alarm.ui.ItemDetailDialog;

import kotlinx.coroutines.BuildersKt;
import app.sync2.DebugLog;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.Lifecycle;

import app.viewmodel.BloodSugarRecordViewModel;

import app.binding.ProgressBindingBase;
import app.binding.EntryFormBinding;

import app.model3.Message2;
import app.model3.GlucoseStatus;
import app.model3.GlucoseUnit;
import app.enums.StatusLevel;

import com.pritevik.healthly.lifestyle.R;

import java.io.Serializable;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bloodsugar.ads.ReportingCallback;
import app.bloodsugar.ads.RecordBackListener;
import app.bloodsugar.ads.RecordButtonClickListener;
import app.bloodsugar.ads.RecordLaunchListener;
import app.bloodsugar.ads.BloodSugarFunctionObserver;
import app.bloodsugar.ads.ApiDialogCallback;
import app.bloodsugar.ads.ClearRecordListener;
import app.bloodsugar.ads.EditorActionHideKeyboardListener;
import app.bloodsugar.ads.RecordDialogClickListener;
import app.bloodsugar.ads.LoadApiAdContinuation;

import app.ads4.ParseFailure;


import app.core2.AndroidUtils;
import app.core2.VideoResetTask;
import app.core2.GlucoseAdvisor;

import app.model.Reading;

import app.base.TaskContinuation;
import app.core4.ListenerAdapter;
import app.core4.ProgressTask;

import app.events.MessageEvent;


import app.ad.SmartAd;
import app.base.BaseActivity;

import app.ads3.AdManager;

import app.analytics2.EventLogger;
import app.analytics2.EventCategory;
import app.analytics2.EventAction;
import app.analytics2.EventTarget;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Main recording screen for blood sugar values.
 * Handles input, unit conversion, time selection, and save logic.
 */
public final class BloodSugarRecordActivity extends BaseActivity<EntryFormBinding, BloodSugarRecordViewModel> {

    public static final int DEFAULT_REQUEST_CODE = 0;

    public SmartAd viewModelFactory;

    // Limits the value field: digit filter depending on the unit plus a maximum length.
    public static final void updateInputFilters(BloodSugarRecordActivity activity) {
        // Every link from the view model to the input field is null-checked, so the filters stay
        // unchanged until rangeCategory holds a unit and the binding exists.
        BloodSugarRecordViewModel recordViewModel = (BloodSugarRecordViewModel) activity.viewModel;
        if (recordViewModel != null) {
            LiveData data = recordViewModel.rangeCategory;
            if (data != null) {
                GlucoseUnit unit = (GlucoseUnit) data.getValue();
                if (unit != null) {
                    EntryFormBinding formBinding = (EntryFormBinding) activity.binding;
                    if (formBinding != null) {
                        TextView view = formBinding.inputField;
                        if (view != null) {
                            // MG_DL gets VideoResetTask(3) and any other unit gets
                            // VideoResetTask(2). The LengthFilter then caps the text at five
                            // characters, so "123.4" fits but "1234.5" is rejected. setFilters
                            // replaces the field's whole filter array, so repeated calls do not
                            // stack filters.
                            view.setFilters(new InputFilter[]{new VideoResetTask(unit == GlucoseUnit.MG_DL ? 3 : 2),
                                    new InputFilter.LengthFilter(5)});
                        }
                    }
                }
            }
        }
    }

    // ===================== Lifecycle =====================

    @Override
    public final void setupContent() {
        // Start the screen's coroutine work in the view model scope
        BloodSugarRecordViewModel recordViewModel = viewModel;
        if (recordViewModel != null) {
            // LoadApiAdContinuation runs in viewModelScope, so it is cancelled when the view model
            // is cleared, not when this activity is recreated.
            BuildersKt.launch(ViewModelKt.getViewModelScope(recordViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadApiAdContinuation(this, null));
        }

        EntryFormBinding formBinding = (EntryFormBinding) binding;
        if (formBinding != null) {
            // Log the page and show the banner ad
            EventLogger logger = EventLogger.instance;
            String pageName = DebugLog.decodeString("");
            EventCategory category = EventCategory.GENERAL;
            EventAction action = EventAction.CLICK;
            EventTarget label = EventTarget.DEFAULT;
            // The getClass() calls here and below only force a NullPointerException if the
            // singleton is missing; the logging and ad calls themselves are static.
            logger.getClass();

            EventLogger.logDeleteEvent(pageName, category, action, label);
            AdManager adManager = AdManager.Companion.getInstance();
            LinearLayout layout = formBinding.contentLayout;
            String placement = DebugLog.decodeString("");
            ReportingCallback callback = new ReportingCallback(formBinding);
            Lifecycle handle = getLifecycle();
            adManager.getClass();

            AdManager.showBanner(this, layout, placement, callback, handle);
        }

        // Registration here is paired with unregister in onDestroy. Without it onMessageEvent
        // never runs, and without the unregister the bus would keep holding a destroyed activity.
        EventBus.getDefault().register(this);
        EventLogger logger = EventLogger.instance;
        String source = DebugLog.decodeString("");
        EventCategory category = EventCategory.GENERAL;
        EventAction action = EventAction.CLICK;
        logger.getClass();

        EventLogger.sendEvent(null, category, action, source);

        // The callback is created enabled, so it takes over every back press. The screen does not
        // finish here; it only calls onSaveClicked, and any closing is left to what the view model
        // and its observers do next.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                BaseActivity base = BloodSugarRecordActivity.this;
                int i = DEFAULT_REQUEST_CODE;
                BloodSugarRecordViewModel backViewModel = (BloodSugarRecordViewModel) base.viewModel;
                if (backViewModel != null) {
                    backViewModel.onSaveClicked();
                }
            }
        });

        // Refresh the input filters when the value changes
        BloodSugarRecordViewModel inputViewModel = (BloodSugarRecordViewModel) viewModel;
        if (inputViewModel != null) {
            LiveData valueInput = inputViewModel.valueInput;
            if (valueInput != null) {
                // Observing valueInput re-applies the filters on each value change. The string
                // itself is ignored, because updateInputFilters reads the unit again from
                // rangeCategory.
                final class FilterUpdater extends Lambda implements Function1 {
                    FilterUpdater() {
                        super(1);
                    }
                    @Override
                    public final Object invoke(Object o) {
                        String s = (String) o;
                        updateInputFilters(BloodSugarRecordActivity.this);
                        return Unit.INSTANCE;
                    }
                }
                FilterUpdater updater = new FilterUpdater();
                valueInput.observe(this, new BloodSugarFunctionObserver(updater));
            }
        }

        // Refresh the input filters when the unit changes
        BloodSugarRecordViewModel unitViewModel = viewModel;
        if (unitViewModel != null) {
            LiveData data = unitViewModel.rangeCategory;
            if (data != null) {
                final class RangeObserver extends Lambda implements Function1 {
                    RangeObserver() {
                        super(1);
                    }
                    @Override
                    public final Object invoke(Object o) {
                        GlucoseUnit unit = (GlucoseUnit) o;
                        updateInputFilters(BloodSugarRecordActivity.this);
                        return Unit.INSTANCE;
                    }
                }
                RangeObserver rangeObserver = new RangeObserver();
                // A unit change swaps the allowed digit count; for example, switching to MG_DL
                // moves the filter from VideoResetTask(2) to VideoResetTask(3).
                data.observe(this, new ProgressTask(rangeObserver));
            }
        }

        // Show the selected time
        BloodSugarRecordViewModel timeViewModel = viewModel;
        if (timeViewModel != null) {
            LiveData selectedTimeLive = timeViewModel.selectedTimeLive;
            if (selectedTimeLive != null) {
                final class TimestampObserver extends Lambda implements Function1 {
                    TimestampObserver() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object o) {
                        Long l = (Long) o;
                        BaseActivity base = BloodSugarRecordActivity.this;
                        long longValue = l.longValue();
                        base.getClass();

                        // Calendar.getInstance uses the device's default time zone, so the same
                        // millis show a different hour on a device set to another zone.
                        Calendar instance = Calendar.getInstance();

                        instance.setTimeInMillis(longValue);
                        EntryFormBinding timeBinding = (EntryFormBinding) base.binding;

                        if (timeBinding != null) {
                            ProgressBindingBase timeSelector = timeBinding.timeSelector;

                            if (timeSelector != null) {
                                // Values are shown without padding, so 9:05 renders as hour "9"
                                // and minute "5".
                                timeSelector.detailText.setText(String.valueOf(instance.get(1)));   // Year
                                timeSelector.statusText.setText(String.valueOf(instance.get(2) + 1)); // Month (0-based)
                                timeSelector.valueText.setText(String.valueOf(instance.get(5)));     // Day
                                timeSelector.labelText.setText(String.valueOf(instance.get(11)));    // Hour (24)
                                timeSelector.unitText.setText(String.valueOf(instance.get(12)));     // Minute
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                TimestampObserver timestampObserver = new TimestampObserver();
                selectedTimeLive.observe(this, new ListenerAdapter(timestampObserver));
            }
        }

        // React to status events from the view model with the matching dialog
        BloodSugarRecordViewModel eventViewModel = viewModel;
        if (eventViewModel != null) {
            LiveData navigationEvent = eventViewModel.navigationEvent;
            if (navigationEvent != null) {
                final class ResultObserver extends Lambda implements Function1 {
                    ResultObserver() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object o) {
                        // Statuses are matched by id, not by reference, and an id that matches
                        // none of the three prompts is ignored.
                        int id = ((GlucoseStatus) o).id;
                        GlucoseStatus firstPrompt = GlucoseStatus.FIRST_PROMPT;
                        if (id == firstPrompt.id) {
                            BloodSugarRecordActivity activity = BloodSugarRecordActivity.this;
                            int i = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
                            activity.getClass();

                            int statusId = firstPrompt.id;
                            String string = activity.getString(R.string.cb);
                            String string1 = activity.getString(R.string.ca);
                            String string2 = activity.getString(R.string.cs);
                            String string3 = activity.getString(R.string.eb);
                            // Message2 bundles the four resource strings with the status id. It
                            // goes into the dialog's arguments as a Serializable so the dialog can
                            // read it back.
                            Message2 message = new Message2(string, statusId, string1, string2, string3);

                            ItemDetailDialog.Defaults defaults = ItemDetailDialog.DEFAULTS;
                            ClearRecordListener dialogCallback = new ClearRecordListener(activity);
                            defaults.getClass();

                            ItemDetailDialog dialog = new ItemDetailDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(DebugLog.decodeString(""), message);

                            dialog.setArguments(bundle);
                            // The callback is a plain field set after the arguments;
                            // ClearRecordListener receives the activity so the dialog's response
                            // reaches this screen.
                            dialog.callback = dialogCallback;

                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

                            dialog.show(supportFragmentManager, null);
                        } else {
                            GlucoseStatus secondPrompt = GlucoseStatus.SECOND_PROMPT;
                            if (id == secondPrompt.id) {
                                BloodSugarRecordActivity activity = BloodSugarRecordActivity.this;
                                int i = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
                                activity.getClass();

                                int statusId = secondPrompt.id;
                                String string = activity.getString(R.string.c_);
                                String string1 = activity.getString(R.string.c9);
                                String string2 = activity.getString(R.string.cr);
                                String string3 = activity.getString(R.string.j1);
                                Message2 message = new Message2(string, statusId, string1, string2, string3);

                                ItemDetailDialog.Defaults defaults = ItemDetailDialog.DEFAULTS;
                                // This builds the same dialog as the first prompt, differing only
                                // in its strings and in using ApiDialogCallback as the callback.
                                ApiDialogCallback dialogCallback = new ApiDialogCallback(activity);
                                defaults.getClass();

                                ItemDetailDialog dialog = new ItemDetailDialog();
                                Bundle bundle = new Bundle();

                                bundle.putSerializable(DebugLog.decodeString(""), message);

                                dialog.setArguments(bundle);

                                dialog.callback = dialogCallback;

                                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

                                dialog.show(supportFragmentManager, null );

                            } else if (id == GlucoseStatus.CHOICE_PROMPT.id) {
                                BloodSugarRecordActivity activity = BloodSugarRecordActivity.this;
                                int i = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
                                activity.getClass();

                                // The choice dialog carries no arguments; only
                                // RecordLaunchListener links its result back to this activity.
                                RecordLaunchListener launchListener = new RecordLaunchListener(activity);
                                ChoiceDialog choiceDialog = new ChoiceDialog();

                                choiceDialog.listener=launchListener;

                                choiceDialog.show(activity.getSupportFragmentManager(), null );
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                ResultObserver resultObserver = new ResultObserver();
                navigationEvent.observe(this, new TaskContinuation(resultObserver));
            }
        }

        // Click and editor listeners
        EntryFormBinding cardBinding = (EntryFormBinding) binding;
        if (cardBinding != null) {
            View view = cardBinding.cardView;

            if (view != null) {
                view.setOnClickListener(new RecordButtonClickListener(this));
            }
        }

        EntryFormBinding barBinding = (EntryFormBinding) binding;
        if (barBinding != null) {
            View view = barBinding.bottomBar;
            if (view != null) {
                view.setOnClickListener(new RecordDialogClickListener(this));
            }
        }
        EntryFormBinding inputBinding = (EntryFormBinding) binding;
        if (inputBinding != null) {
            TextView view = inputBinding.inputField;
            if (view != null) {
                view.setOnEditorActionListener(new EditorActionHideKeyboardListener(this));
            }
        }

        // Show the animation dialog when the flag turns true
        BloodSugarRecordViewModel savingViewModel = viewModel;
        if (savingViewModel != null) {
            LiveData data = savingViewModel.isSaving;
            if (data != null) {
                final class ShowDialogObserver extends Lambda implements Function1 {
                    ShowDialogObserver() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object o) {
                        // Only a true isSaving value opens the dialog, and false does nothing
                        // here. A null value would fail on unboxing.
                        if (((Boolean) o).booleanValue()) {
                            BloodSugarRecordActivity activity = BloodSugarRecordActivity.this;
                            int i = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
                            activity.getClass();

                            // The label starts as one decoded text and is swapped for another only
                            // when isNewRecord is true, so new and edited records get different
                            // wording.
                            String s = DebugLog.decodeString("");

                            BloodSugarRecordViewModel dialogViewModel = (BloodSugarRecordViewModel) activity.viewModel;
                            if (dialogViewModel != null) {
                                LiveData newRecordData = dialogViewModel.isNewRecord;
                                if (newRecordData != null) {
                                    Boolean b = (Boolean) newRecordData.getValue();
                                    if (b != null && b.booleanValue()) {
                                        s = DebugLog.decodeString("");
                                    }
                                }
                            }
                            AnimationDialog.COMPANION.getClass();

                            AnimationDialog animationDialog = AnimationDialog.Companion.newInstance(1, s);

                            // The listener is attached before show, so it is in place whenever the
                            // dialog reports back.
                            animationDialog.listener = new RecordBackListener(activity);
                            try {
                                // A freshly created dialog is not yet added, so this normally
                                // keeps it and shows it. If it were already added, it would be
                                // dropped rather than shown twice.
                                if (!animationDialog.isAdded()) {
                                } else {
                                    animationDialog = null;
                                }
                                if (animationDialog != null) {
                                    animationDialog.show(activity.getSupportFragmentManager(), null);
                                }
                            } catch (Exception e) {
                                // Any failure while showing is printed and swallowed, so the
                                // activity keeps running without the dialog.
                                e.printStackTrace();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                ShowDialogObserver showDialogObserver = new ShowDialogObserver();
                data.observe(this, new TaskContinuation(showDialogObserver));
            }
        }

        // Load the record from the intent or create a new one
        BloodSugarRecordViewModel intentViewModel = viewModel;
        if (intentViewModel != null) {
            Intent intent = getIntent();
            if (intent != null) {
                // Any extra that is not a Reading, including a missing one, is treated as a
                // request for a new record.
                Serializable serializableExtra = intent.getSerializableExtra(DebugLog.decodeString(""));
                if (serializableExtra instanceof Reading) {
                    // Editing takes the record's own categoryId as the selected time and sets
                    // isNewRecord to false, which later picks the edit wording in the saving
                    // dialog.
                    intentViewModel.selectedTime = ((Reading) serializableExtra).categoryId;
                    intentViewModel.currentRecord.setValue((Reading) serializableExtra);
                    intentViewModel.isNewRecord.setValue(false);
                } else {
                    GlucoseAdvisor advisor = GlucoseAdvisor.INSTANCE;
                    int unitType = intentViewModel.unitType;
                    advisor.getClass();
                    // levelFor maps the stored unitType to a GlucoseUnit, whose ordinal picks the
                    // default value below.
                    GlucoseUnit unit = GlucoseAdvisor.levelFor(unitType);

                    // A NONE category is replaced with FASTING before the Reading is built,
                    // because selectedTime is passed into it.
                    if (intentViewModel.selectedTime == StatusLevel.NONE.value) {
                        intentViewModel.selectedTime = StatusLevel.FASTING.value;
                    }

                    MutableLiveData<Reading> currentRecord = intentViewModel.currentRecord;
                    int ordinal = unit.ordinal();
                    float f;
                    // Ordinal 0 gets 80.0 and ordinal 1 gets 4.0 as the starting value. Any other
                    // ordinal throws ParseFailure, which propagates out of setupContent.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new ParseFailure();
                        }
                        f = 4.0f;

                    } else {
                        f = 80.0f;
                    }

                    int unitId = unit.code;
                    long selectedTime = intentViewModel.selectedTime;
                    currentRecord.setValue(
                            new Reading(f, unitId, selectedTime, 9)
                    );
                    intentViewModel.isNewRecord.setValue(true);
                }

                // setValue updates synchronously, so this read sees either the passed Reading or
                // the newly built one.
                Reading record = (Reading) intentViewModel.currentRecord.getValue();

                if (record != null) {
                    // Setting selectedTimeLive feeds the time observer above, which fills the date
                    // and time fields from startedAt.
                    intentViewModel.selectedTimeLive.setValue(record.startedAt);

                    MutableLiveData<String> valueInput = intentViewModel.valueInput;
                    AndroidUtils utils = AndroidUtils.INSTANCE;
                    GlucoseAdvisor advisor = GlucoseAdvisor.INSTANCE;
                    int recordUnit = record.unit;
                    float recordValue = record.value;
                    Integer unitType = intentViewModel.unitType;
                    advisor.getClass();
                    // The stored value is converted from the record's unit to the view model's
                    // unitType and rounded to one decimal. A rounded 80.0f becomes the text
                    // "80.0", four characters, inside the five-character limit.
                    float adjusted = GlucoseAdvisor.adjustForUnit(recordUnit, recordValue, unitType);
                    utils.getClass();
                    float rounded = AndroidUtils.roundToOneDecimal(adjusted);
                    valueInput.setValue(String.valueOf(rounded));
                }
                // updateResult runs after the value and time are in place, even when no record was
                // read back.
                intentViewModel.updateResult();
            }
        }
    }

    // ===================== EventBus =====================
    @Override
    public final void onDestroy() {
        // Unregistering here stops further MessageEvent delivery to this instance.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Recalculates the result when an event arrives.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so updateResult runs on the same
        // thread as the lifecycle callbacks.
        BloodSugarRecordViewModel recordViewModel = (BloodSugarRecordViewModel) viewModel;
        if (recordViewModel != null) {
            recordViewModel.updateResult();
        }
    }

    /**
     * The layout resource and view model class go to BaseActivity, which provides the binding and
     * viewModel fields used above.
     */
    public BloodSugarRecordActivity() {
        super(R.layout.a6, BloodSugarRecordViewModel.class);
    }
}
