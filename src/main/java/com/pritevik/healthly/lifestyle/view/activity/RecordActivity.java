/*
 * Drives the screen where one tracker record is entered or edited. setupContent wires three wheels
 * and a date-time picker, and their listeners write straight into the view model's tracker. It
 * seeds the screen from the launching intent: a passed Schedule replaces the tracker and gets a
 * status with enabled false, otherwise the current tracker gets a status with enabled true.
 * LiveData observers open the primary or secondary ItemDialog, move the picker's default time and
 * show an AnimationDialog. Dialog and note-sheet choices go back to the view model as coroutines
 * in its scope, and closePage logs an event before finishing.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.ad.SmartAd;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventSource;
import app.analytics2.EventTarget;
import app.ads3.AdManager;
import app.base.BaseActivity;
import app.bloodsugar.ads.RecordBackCallback;
import app.bloodsugar.ads.ForwardingObserver;
import app.bloodsugar.ads.FunctionObserver;
import app.bloodsugar.ads.GoalReportingCallback;
import app.bloodsugar.ads.LoadApiAdCoroutine;
import app.bloodsugar.ads.SwitchingObserver;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core2.CacheDir;
import kotlinx.coroutines.BuildersKt;
import app.sync2.DebugLog;
import app.binding.ChartPageBinding2;
import app.alarm.ui.ActionClickListener;
import app.alarm.ui.AlarmRecordClickListener;
import app.alarm.ui.AnimationDialog;
import app.alarm.ui.FlexListFragment;
import app.alarm.ui.HealthInfoFragment;
import app.alarm.ui.ItemDialog;
import dialog.ResultCodes;
import kotlinx.coroutines.Dispatchers;
import app.model.LabelItem;
import app.model.Schedule;
import app.model3.CardItem;
import app.model.StepType;
import app.model3.SessionRecord;
import app.viewmodel.CoverDataCoroutine;
import app.viewmodel.DeleteRecordCoroutine;
import app.viewmodel.HomeViewModel;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.anythink.basead.ui.ClickRouter;
import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.common.widget.wheel.WheelView;
import com.google.gson.Gson;
import com.loper7.date_time_picker.DateTimePicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.Serializable;
import java.util.ArrayList;

public final class RecordActivity extends BaseActivity<ChartPageBinding2, HomeViewModel> {
    public static final int DEFAULT_INDEX = 0;

    public final HealthInfoFragment bridge = new HealthInfoFragment();
    public SmartAd unitWheel;
    public final ItemDialog primaryDialog;
    public final ItemDialog secondaryDialog;
    public final FlexListFragment noteSheet;

    /**
     * Builds both dialogs and the note sheet up front so they exist as fields before setupContent
     * runs. Each listener reads the viewModel field only when it fires and does nothing while that
     * field is null.
     */
    public RecordActivity() {
        super(R.layout.ae, HomeViewModel.class);
        final int primaryPosition = ResultCodes.OVERWRITE.code;
        final String pointsLabel = AppContext.getString(R.string.j3);
        final String description = AppContext.getString(R.string.cr);
        final String confirmLabel = AppContext.getString(R.string.j1);
        final CardItem primaryCard = new CardItem(primaryPosition, pointsLabel, description, confirmLabel, 0, 0, 112);
        final ItemDialog created = ItemDialog.ItemDialogFactory.newInstance(primaryCard);
        // Both answers launch CoverDataCoroutine on the IO dispatcher in the view model's scope,
        // passing true on confirm and false on cancel. The work is therefore tied to the view
        // model's lifetime, not the activity's.
        created.listener = new ItemDialog.ItemDialogListener() {
            @Override
            public final void onConfirm() {
                HomeViewModel recordVm = RecordActivity.this.viewModel;
                if (recordVm != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(recordVm),
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new CoverDataCoroutine(true, recordVm, null));
                }
            }

            @Override
            public final void onCancel() {
                HomeViewModel recordVm = RecordActivity.this.viewModel;
                if (recordVm != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(recordVm),
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new CoverDataCoroutine(false, recordVm, null));
                }
            }
        };
        this.primaryDialog = created;

        final int dangerPosition = ResultCodes.DELETE.code;
        final String notesLabel1 = AppContext.getString(R.string.j7);
        final String notesHint = AppContext.getString(R.string.cs);
        final String notesLabel2 = AppContext.getString(R.string.j4);
        final CardItem secondaryCard = new CardItem(dangerPosition, notesLabel1, notesHint, notesLabel2, R.drawable.go, R.drawable.gm, 64);
        final ItemDialog secondary = ItemDialog.ItemDialogFactory.newInstance(secondaryCard);
        // Only confirm acts: it launches DeleteRecordCoroutine on the IO dispatcher in the view
        // model's scope. Cancel leaves the record as it is.
        secondary.listener = new ItemDialog.ItemDialogListener() {
            @Override
            public final void onConfirm() {
                HomeViewModel recordVm = RecordActivity.this.viewModel;
                if (recordVm != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(recordVm),
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new DeleteRecordCoroutine(recordVm, null));
                }
            }

            @Override
            public final void onCancel() {
            }
        };
        this.secondaryDialog = secondary;

        final FlexListFragment sheet = new FlexListFragment();
        sheet.callback = new FlexListFragment.ListCallback() {
            @Override
            public final void onShow() {
                HomeViewModel recordVm = RecordActivity.this.viewModel;
                if (recordVm != null) {
                    recordVm.updateSummary();
                }
            }

            @Override
            public final void onDataLoaded(ArrayList entries) {
                HomeViewModel recordVm = RecordActivity.this.viewModel;
                if (recordVm != null) {
                    if (entries.isEmpty()) {
                        recordVm.tracker.timestampsJson = "";
                    } else {
                        final long[] ids = new long[entries.size()];
                        int count = entries.size();
                        for (int position = 0; position < count; position++) {
                            ids[position] = ((LabelItem) entries.get(position)).id;
                        }
                        recordVm.tracker.timestampsJson = new Gson().toJson(ids);
                    }
                    // Runs after either branch so the summary reflects the value just stored.
                    recordVm.updateSummary();
                }
            }

            @Override
            public final void onEmpty() {
                // Starts NoteDetailActivity through the sheet when it reports it has no entries.
                final Intent detailIntent = new Intent(RecordActivity.this, NoteDetailActivity.class);
                sheet.startActivity(detailIntent);
            }
        };
        this.noteSheet = sheet;
    }

    /**
     * Wires the page in a fixed order: ads, back handling, clicks, picker, wheels, observers, then
     * the intent seed. The observers must be registered before the seed so the status value set at
     * the end reaches them once the activity is started.
     */
    @Override
    public final void setupContent() {
        final HomeViewModel vm = this.viewModel;
        if (vm != null) {
            // Ad loading uses the scope's own dispatcher, unlike the dialog work, which runs on
            // IO.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadApiAdCoroutine(this, null));
        }
        final ChartPageBinding2 chartRoot = this.binding;
        if (chartRoot != null) {
            final String pageTag = DebugLog.decodeString("");
            EventLogger.logDeleteEvent(pageTag, EventCategory.RECORD, EventAction.CLICK, EventTarget.PAGE);
            final AdManager adManager = AdManager.Companion.getInstance();
            final LinearLayout bannerContainer = chartRoot.chartContainer;
            final String cacheKey = DebugLog.decodeString("");
            final GoalReportingCallback bannerCallback = new GoalReportingCallback(chartRoot);
            // The banner is placed in chartContainer and bound to this activity's lifecycle, with
            // a GoalReportingCallback built from the binding.
            adManager.showBanner(this, bannerContainer, cacheKey, bannerCallback, this.getLifecycle());
        }
        // Routes system back through closePage so the close event is logged before the page
        // finishes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                closePage();
            }
        });
        final ChartPageBinding2 chartUi = this.binding;
        if (chartUi != null) {
            chartUi.valueText.setOnClickListener(new ClickRouter(this, 3));
            chartUi.legendLayout.setOnClickListener(new ActionClickListener(this, 2));
            chartUi.subtitleText.setOnClickListener(new AlarmRecordClickListener(this, 2));
        }
        final ChartPageBinding2 chartExtra = this.binding;
        if (chartExtra != null) {
            final DateTimePicker picker = chartExtra.datePicker;
            if (picker != null) {
                picker.setGlobal(1);
                // The latest selectable moment is the end of today, so future days cannot be
                // picked. Wrapping is turned off so scrolling stops at the bounds.
                picker.setMaxMillisecond(AndroidUtils.endOfToday());
                picker.setWrapSelectorWheel(false);
                // Keeps the edited record's time in sync with the picker
                picker.setOnDateTimeChangedListener((Long millis) -> {
                    HomeViewModel pickerVm = RecordActivity.this.viewModel;
                    if (pickerVm != null) {
                        pickerVm.tracker.timestamp = millis;
                    }
                    return Unit.INSTANCE;
                });
            }
        }
        final HomeViewModel trackerViewModel = this.viewModel;
        if (trackerViewModel != null) {
            // Each wheel gets its entries before its listener, and that listener maps the index
            // back into the same list. The third and first wheels both show weightOptions but
            // write period and repeatCount respectively. The second wheel shows valueOptions and
            // writes minutes.
            WheelView yearList = null;
            final ChartPageBinding2 chartYears = this.binding;
            if (chartYears != null) {
                final WheelView yearWheel = chartYears.thirdWheel;
                if (yearWheel != null) {
                    yearWheel.setEntries(trackerViewModel.weightOptions);
                }
            }
            final ChartPageBinding2 yearRoot = this.binding;
            if (yearRoot != null) {
                yearList = yearRoot.thirdWheel;
            }
            if (yearList != null) {
                yearList.setOnWheelChangedListener(new YearWheelListener(trackerViewModel));
            }
            final ChartPageBinding2 chartMonths = this.binding;
            if (chartMonths != null) {
                final WheelView monthWheel = chartMonths.firstWheel;
                if (monthWheel != null) {
                    monthWheel.setEntries(trackerViewModel.weightOptions);
                }
            }
            WheelView monthList = null;
            final ChartPageBinding2 monthRoot = this.binding;
            if (monthRoot != null) {
                monthList = monthRoot.firstWheel;
            }
            if (monthList != null) {
                monthList.setOnWheelChangedListener(new MonthWheelListener(trackerViewModel));
            }
            final ChartPageBinding2 chartDays = this.binding;
            if (chartDays != null) {
                final WheelView dayWheel = chartDays.secondWheel;
                if (dayWheel != null) {
                    dayWheel.setEntries(trackerViewModel.valueOptions);
                }
            }
            WheelView dayList = null;
            final ChartPageBinding2 dayRoot = this.binding;
            if (dayRoot != null) {
                dayList = dayRoot.secondWheel;
            }
            if (dayList != null) {
                dayList.setOnWheelChangedListener(new DayWheelListener(trackerViewModel));
            }
            final LiveData stepStatus = trackerViewModel.stepIndex;
            // Shows the confirmation dialog the view model asks for
            final Function1<Integer, Unit> stepListener = step -> {
                // Null is checked before comparing so an unset value neither unboxes nor opens a
                // dialog. LOADED opens the primary dialog, DELETE opens the secondary one, and any
                // other value does nothing.
                int overwriteCode = StepType.LOADED.value;
                if (step == null || step != overwriteCode) {
                    int deleteCode = StepType.DELETE.value;
                    if (step != null && step == deleteCode) {
                        try {
                            ItemDialog deleteDialog = secondaryDialog;
                            // isAdded stops a repeated value from showing the same dialog twice.
                            // Exceptions from show, such as one raised after the state is saved,
                            // are printed and the dialog is skipped.
                            if (!deleteDialog.isAdded()) {
                                deleteDialog.show(getSupportFragmentManager(), null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        ItemDialog overwriteDialog = primaryDialog;
                        if (!overwriteDialog.isAdded()) {
                            overwriteDialog.show(getSupportFragmentManager(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            };
            final SwitchingObserver stepForwarder = new SwitchingObserver(stepListener, 1);
            // The observers are bound to this activity, so they only receive values while it is at
            // least started and are removed when it is destroyed.
            stepStatus.observe(this, stepForwarder);
            final LiveData progressState = trackerViewModel.trackerStatus;
            // Each new status moves the picker's default time to the status timestamp, so a loaded
            // record opens the picker at its own time.
            final Function1<SessionRecord, Unit> progressListener = status -> {
                ChartPageBinding2 statusRoot = RecordActivity.this.binding;
                if (statusRoot != null) {
                    DateTimePicker statusPicker = statusRoot.datePicker;
                    if (statusPicker != null) {
                        statusPicker.setDefaultMillisecond(status.timestamp);
                    }
                }
                return Unit.INSTANCE;
            };
            final ForwardingObserver progressForwarder = new ForwardingObserver(progressListener, 1);
            progressState.observe(this, progressForwarder);
            final LiveData loadingState = trackerViewModel.loadingState;
            // Only a true value acts. It shows an AnimationDialog whose message switches when the
            // current status has enabled set.
            final Function1<Boolean, Unit> loadingListener = loaded -> {
                if (loaded) {
                    String message = DebugLog.decodeString("");
                    HomeViewModel currentVm = RecordActivity.this.viewModel;
                    if (currentVm != null) {
                        LiveData statusData = currentVm.trackerStatus;
                        if (statusData != null) {
                            SessionRecord currentStatus = (SessionRecord) statusData.getValue();
                            if (currentStatus != null && currentStatus.enabled) {
                                message = DebugLog.decodeString("");
                            }
                        }
                    }
                    AnimationDialog animationDialog = AnimationDialog.Companion.newInstance(1, message);
                    // Inside the lambda, this is the enclosing activity, so RecordBackCallback
                    // receives the RecordActivity.
                    animationDialog.listener = new RecordBackCallback(this);
                    try {
                        if (!animationDialog.isAdded()) {
                            animationDialog.show(getSupportFragmentManager(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            };
            final FunctionObserver wakeHandler = new FunctionObserver(loadingListener);
            loadingState.observe(this, wakeHandler);
            // Without a launching intent, the screen skips seeding and the initial display and
            // summary updates.
            final Intent sessionIntent = this.getIntent();
            if (sessionIntent != null) {
                final Serializable extra = sessionIntent.getSerializableExtra(HomeViewModel.prefixText);
                final boolean fromNotification = sessionIntent.getBooleanExtra(HomeViewModel.suffixText, false);
                // A Schedule under prefixText is an existing record. It replaces the tracker
                // before anything below reads it, and its status is built with enabled false from
                // the Schedule's own time, period, repeat count and minutes.
                if (extra instanceof Schedule) {
                    final Schedule loaded = (Schedule) extra;
                    trackerViewModel.tracker = loaded;
                    final String label = AppContext.getString(R.string.k3);
                    final long timeMillis = loaded.timestamp;
                    final int period = loaded.period;
                    final int repeatCount = loaded.repeatCount;
                    final int minutes = loaded.minutes;
                    trackerViewModel.trackerStatus.setValue(new SessionRecord(label, false, timeMillis, period, repeatCount, minutes));
                } else {
                    // Without a Schedule, the current tracker is kept and the visit is logged as
                    // coming from a notification or from home. The suffixText flag decides which,
                    // and it defaults to false.
                    if (fromNotification) {
                        final String cacheTag = DebugLog.decodeString("");
                        EventLogger.logCacheEvent(cacheTag, EventCategory.RECORD, EventAction.CLICK, EventSource.FROM_NOTIFICATION);
                    } else {
                        final String analyticsPath = DebugLog.decodeString("");
                        EventLogger.logCacheEvent(analyticsPath, EventCategory.RECORD, EventAction.CLICK, EventSource.FROM_HOME);
                    }
                    final String sessionTitle = AppContext.getString(R.string.k6);
                    final Schedule activeTracker = trackerViewModel.tracker;
                    final long timestamp = activeTracker.timestamp;
                    final int duration = activeTracker.period;
                    final int interval = activeTracker.repeatCount;
                    final int reminderMinutes = activeTracker.minutes;
                    // The enabled value true set here later decides the AnimationDialog message
                    // and which event closePage sends.
                    trackerViewModel.trackerStatus.setValue(new SessionRecord(sessionTitle, true, timestamp, duration, interval, reminderMinutes));
                }
                // Runs after both branches so the display option, built from the rank, and the
                // summary come from whichever tracker is now current.
                trackerViewModel.trackerDisplay.setValue(CacheDir.createOption(trackerViewModel.tracker.rank));
                trackerViewModel.updateSummary();
            }
        }
    }

    /**
     * Logs one of two events, chosen by the current status's enabled flag. It then finishes even
     * when the view model or status is missing, so the page always closes.
     */
    public final void closePage() {
        final HomeViewModel vm = this.viewModel;
        if (vm != null) {
            final LiveData state = vm.trackerStatus;
            if (state != null) {
                final SessionRecord curState = (SessionRecord) state.getValue();
                if (curState != null) {
                    if (curState.enabled) {
                        final String cacheTag = DebugLog.decodeString("");
                        EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, cacheTag);
                    } else {
                        final String cacheTag2 = DebugLog.decodeString("");
                        EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, cacheTag2);
                    }
                }
            }
        }
        finish();
    }
}
