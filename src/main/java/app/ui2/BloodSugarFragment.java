/*
 * Drives the blood sugar chart page. setupBinding configures a line chart, two horizontal lists
 * and three header icons, observes the view model's chart data and loads data for the saved
 * selected date. onResume logs whether the database is empty and may open the options dialog when
 * the stored reminder conditions line up. The record icon launches the record screen through a
 * launcher registered at construction, and ConsentCallback calls showTip to anchor a popup under
 * the third icon. EventBus messages reload data for the selected date, and the subscription lasts
 * from setupBinding to onDestroyView.
 */
package app.ui2;

import app.sync2.DebugLog;
import app.alarm.ui.OptionsFragment;
import app.alarm.ui.ValueSaveListener;
import app.ads3.ChartState;
import app.ads3.ReminderState;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventSource;
import app.base.BindingFragment;
import app.binding.ChartPageBinding;
import chart.render.DayLabelFormatter;
import chart.render.LineValueRenderer;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;
import androidx.core.content.ContextCompat;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core2.PrefValue;
import app.core4.ResultListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.MessageEvent;
import app.health.db.DatabaseManager;
import kotlin.reflect.KProperty;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.adapter.HighlightAdapter;
import app.ui.adapter.SummaryAdapter;
import app.viewmodel.BloodSugarViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.dispatch.Yc_2;
import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;
import com.github.mikephil.charting.charts.LineChart;

import java.io.Serializable;

import org.greenrobot.eventbus.ThreadMode;

public final class BloodSugarFragment extends BindingFragment<ChartPageBinding, BloodSugarViewModel> {
    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the fragment is created. Results are delivered to ResultCallback.
     */
    public final ActivityResultLauncher recordLauncher;
    /**
     * Holds the popup from the latest showTip call so that onPause can dismiss it. This includes a
     * popup that was never shown because the binding was null. It is null until showTip first
     * runs.
     */
    public PopupWindow tipWindow;

    public BloodSugarFragment() {
        super(R.layout.c2, BloodSugarViewModel.class);
        ActivityResultContracts.StartActivityForResult recordContract = new ActivityResultContracts.StartActivityForResult();
        recordLauncher = registerForActivityResult(recordContract, new ResultCallback(this));
    }

    public static final void showTip(BloodSugarFragment fragment) {
        Context ctx = AppContext.requireContext();

        PopupWindow popupWindow = new PopupWindow(ctx);
        View viewGroup = LayoutInflater.from(AppContext.requireContext()).inflate(R.layout.f8, null);
        popupWindow.setContentView((View)viewGroup);
        // The width is fixed at 145 dp converted to pixels, and the height wraps the inflated
        // layout.
        popupWindow.setWidth((int) AndroidUtils.dpToPx(AppContext.requireContext(), 145f));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Alpha 0 makes the popup's default background fully transparent, so only the inflated
        // layout shows.
        popupWindow.getBackground().setAlpha(0);
        ChartPageBinding binding = fragment.binding;
        // With no binding, meaning no view, the popup is built and stored but never shown.
        if (binding != null) {
            View view = binding.mIconThree;

            // The popup is anchored below mIconThree and shifted 48 dp to the left. The vertical
            // offset of -10 is in raw pixels, not dp.
            popupWindow.showAsDropDown(view, -(int) AndroidUtils.dpToPx(AppContext.requireContext(), 48f), -((int) 10f));

            Looper looper = Looper.getMainLooper();
            Handler handler = new Handler(looper);
            Yc_2 yc = new Yc_2(popupWindow, 1);

            // Posts yc to the main looper, to run 3000 ms after the popup is shown.
            handler.postDelayed(yc, 3000L);

        }

        fragment.tipWindow = popupWindow;
    }

    /**
     * The click is logged before the launch attempt, so the event is sent even if the launch
     * fails.
     */
    public static void OpenRecord(BloodSugarFragment fragment) {
        {
            String str = DebugLog.decodeString("");
            EventCategory cat = EventCategory.GENERAL;

            EventAction action = EventAction.CLICK;

            EventLogger.sendEvent(null, cat, action, str);


        }
        // requireActivity throws when the fragment is not attached. That failure, and any failure
        // from the launch, is caught and only printed, so a tap here does not crash the page.
        try {
            Intent intent = new Intent(fragment.requireActivity(), BloodSugarRecordActivity.class);
            String str = DebugLog.decodeString("");
            intent.putExtra(str, (Serializable) null);

            fragment.recordLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();


        BloodSugarViewModel vm = viewModel;




        // This stays false when there is no view model, so that case is logged as NOT_EMPTY.
        boolean isDataEmpty = false;
        if (vm != null) {
            DatabaseManager dbManager = DatabaseManager.Holder.getManager();
            isDataEmpty = (((app.db.MainDao) dbManager.sleepDao.database).countAll() == 0);
        }


        if (isDataEmpty) {
            EventLogger.logCacheEvent(
                    DebugLog.decodeString(""),
                    EventCategory.GENERAL,
                    EventAction.CLICK,
                    EventSource.EMPTY
            );
        } else {
            EventLogger.logCacheEvent(
                    DebugLog.decodeString(""),
                    EventCategory.GENERAL,
                    EventAction.CLICK,
                    EventSource.NOT_EMPTY
            );
        }



        // Calling getValue on the lazy holder initializes it on first access, before the
        // ReminderState checks below run.
        ReminderState.lazy.getValue();

        String key1 = DebugLog.decodeString("");
        PrefValue lastReminderDate = new PrefValue(key1, 0L);

        // The options dialog is shown only when all stored reminder conditions hold.
        boolean shouldShowReminder = false;

        // The required conditions, in order, are: reminders not enabled, lastReminderDate not
        // today, wasShownToday true, a shown count of at least 2, and a last-shown time that falls
        // today. For example, a count of 1 gives no dialog, and a count of 2 with a last-shown
        // time of yesterday gives none either.
        if (!ReminderState.isEnabled()) {
            KProperty<Object>[] kPropertyArr = ReminderState.properties;
            KProperty<Object> prop1 = kPropertyArr[3];
            long lastDate = ((Number) lastReminderDate.read()).longValue();

            boolean isSameDay = ReminderState.isSameDay(lastDate);
            if (!isSameDay && ReminderState.wasShownToday()) {
                String key2 = DebugLog.decodeString("");
                PrefValue reminderLastShown = new PrefValue(key2, 0L);
                String key3 = DebugLog.decodeString("");
                PrefValue reminderShownCount = new PrefValue(key3, 0);
                KProperty<Object> prop2 = kPropertyArr[5];
                int shownCount = ((Number) reminderShownCount.read()).intValue();
                if (shownCount >= 2) {
                    KProperty<Object> prop3 = kPropertyArr[4];
                    long lastShown = ((Number) reminderLastShown.read()).longValue();
                    if (ReminderState.isSameDay(lastShown)) {
                        long now = System.currentTimeMillis();
                        KProperty<Object> prop4 = kPropertyArr[3];
                        // Writing the current time makes isSameDay(lastDate) true on later resumes
                        // the same day, so the dialog opens at most once per day.
                        lastReminderDate.write(now);
                        shouldShowReminder = true;
                    }
                }
            }
        }

        if (shouldShowReminder) {
            OptionsFragment alarmConfig = OptionsFragment.Factory.newInstance(OptionsFragment.FACTORY);

            alarmConfig.show(getParentFragmentManager(), null);
        }
    }

    @Override
    public final void setupBinding() {
        // The matching unregister is in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay paired.
        EventBus bus = EventBus.getDefault();
        bus.register(this);

        // chartView stays null when the binding or the chart view is missing, and then all chart
        // setup is skipped.
        LineChart chartView = null;

        ChartPageBinding binding = this.binding;
        if (binding != null) {
            LineChart chart = binding.mChart;
            if (chart != null) {
                chartView = chart;
            }
        }
        if (chartView != null) {
            ChartAnimator animator = chartView.getAnimator();
            ViewPortHandler viewPortHandler = chartView.getViewPortHandler();

            // The custom renderer replaces the default line renderer and shares the chart's
            // animator and viewport handler.
            LineValueRenderer renderer = new LineValueRenderer(
                    chartView,
                    animator,
                    viewPortHandler
            );
            chartView.setRenderer(renderer);

            // The chart shows no description, legend or no-data text. It can be dragged but not
            // scaled.
            chartView.getDescription().setEnabled(false);
            chartView.setNoDataText("");
            chartView.setDragEnabled(true);
            chartView.setTouchEnabled(true);
            chartView.setScaleEnabled(false);

            chartView.getLegend().setEnabled(false);

            XAxis xAxis = chartView.getXAxis();
            XAxis.XAxisPosition xPos =
                    XAxis.XAxisPosition.BOTTOM;
            xAxis.setPosition(xPos);
            xAxis.setTextColor(ContextCompat.getColor(
                    AppContext.requireContext(),
                    R.color.ay
            ));
            BloodSugarViewModel vm = this.viewModel;
            ChartState stats = (vm != null) ? vm.statsHolder : null;
            // Day labels come from the view model's ChartState. It is passed as null when there is
            // no view model.
            xAxis.setValueFormatter(new DayLabelFormatter(stats));

            xAxis.setGridColor(ContextCompat.getColor(
                    AppContext.requireContext(),
                    R.color.cm
            ));

            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(false);

            YAxis leftAxis = chartView.getAxisLeft();

            leftAxis.setTextColor(ContextCompat.getColor(
                    AppContext.requireContext(),
                    R.color.ay
            ));

            // Passing true forces exactly five evenly spaced labels, instead of letting the
            // library choose rounded steps.
            leftAxis.setLabelCount(5, true);

            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(false);

            chartView.getAxisRight().setEnabled(false);

            CoroutineCallback listener = new CoroutineCallback(this);
            // Value selections on the chart go to CoroutineCallback, which is built with this
            // fragment.
            chartView.setOnChartValueSelectedListener(listener);
        }
        LiveData chartLiveData;
        BloodSugarViewModel vm = this.viewModel;
        if (vm != null) {
            chartLiveData = vm.chartLiveData;
            if (chartLiveData != null) {
                ChartUpdateFunction updateFunc = new ChartUpdateFunction(this);
                ResultListener observer = new ResultListener(updateFunc);
                // The fragment is the lifecycle owner here, so LiveData delivers updates only
                // while it is at least STARTED. Updates pass through ResultListener to
                // ChartUpdateFunction.
                chartLiveData.observe(this, observer);
            }
        }

        binding = this.binding;
        if (binding != null) {
            View headerText = binding.mHeaderText;
            if (headerText != null) {
                headerText.setOnClickListener(new ValueSaveListener(1, this));
            }
        }
        ChartPageBinding binding1 = this.binding;
        if (binding1 != null) {
            RecyclerView recyclerView = binding1.mListView;
            if (recyclerView != null) {
                RecyclerView rv = recyclerView;
                rv.getContext();
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, with no reversed layout.
                // mGridView below gets the same layout.
                rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), 0, false));
                HighlightAdapter adapter =
                        new HighlightAdapter();


                rv.setAdapter(adapter);

            }
        }

        ChartPageBinding binding2 = this.binding;
        if (binding2 != null) {
            RecyclerView recyclerView = binding2.mGridView;
            if (recyclerView != null) {
                RecyclerView listView = recyclerView;
                listView.getContext();
                listView.setLayoutManager(new LinearLayoutManager(listView.getContext(), 0, false));
                BloodSugarViewModel vm2 = this.viewModel;
                // SummaryAdapter receives the view model, which may be null at this point.
                SummaryAdapter adapter = new SummaryAdapter(vm2);

                listView.setAdapter(adapter);

            }
        }


        ChartPageBinding binding3 = this.binding;
        if (binding3 != null) {
            // mIconThree is also the anchor of the showTip popup, so this view must exist for the
            // tip to appear.
            View iconThree = binding3.mIconThree;
            if (iconThree != null) {
                iconThree.setOnClickListener(new AlarmButtonListener(this));
            }
        }


        ChartPageBinding binding4 = this.binding;
        if (binding4 != null) {
            View iconOne = binding4.mIconOne;
            if (iconOne != null) {
                iconOne.setOnClickListener(new RecordClickListener(this));
            }
        }

        ChartPageBinding binding5 = this.binding;
        if (binding5 != null) {
            View iconTwo = binding5.mIconTwo;
            if (iconTwo != null) {
                iconTwo.setOnClickListener(new ActionClickListener(this));
            }
        }
        BloodSugarViewModel vm3 = this.viewModel;

        if (vm3 != null) {
            PrefValue selectedDatePref = vm3.selectedDate;
            KProperty<Object> prop = BloodSugarViewModel.properties[0];
            // The first load uses the persisted selected date, the same value onMessageEvent
            // reloads with.
            long dateMillis = ((Number) selectedDatePref.read()).longValue();
            vm3.updateData(dateMillis);

        }

    }

    @Override
    public final void onDestroyView() {
        // Unregistering here stops events from reaching a fragment without a view, and lets
        // setupBinding register again on the next view.
        super.onDestroyView();
        EventBus bus = EventBus.getDefault();
        bus.unregister(this);
    }


    @Override
    public final void onPause() {
        super.onPause();
        PopupWindow tipWindow = this.tipWindow;
        // The tip is dismissed on pause so it does not stay over other content. The isShowing
        // check covers popups that were built but never shown.
        if (tipWindow != null && tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
    }

    /**
     * Called on the main thread for each posted MessageEvent, whichever thread posted it. It
     * ignores the event's contents and reloads data for the stored selected date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageEvent event) {
        BloodSugarViewModel vm = viewModel;
        if (vm != null) {
            PrefValue selectedDatePref = vm.selectedDate;
            KProperty<Object> prop = BloodSugarViewModel.properties[0];
            long dateMillis = ((Number) selectedDatePref.read()).longValue();
            vm.updateData(dateMillis);
        }
    }

    public static final int DEFAULT_INDEX = 0;

}
