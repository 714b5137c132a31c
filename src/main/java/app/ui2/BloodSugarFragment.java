package app.ui2;

import app.sync2.DebugLog;
import app.alarm.ui.OptionsFragment;
import app.alarm.ui.ValueSaveListener;
import app.ads3.ChartState;
import app.ads3.ReminderState;
import app.analytics2.Analytics;
import app.base.BindingFragment;
import app.binding.ChartPageBinding;
import chart.render.DayLabelFormatter;
import chart.render.LineValueRenderer;
import app.chartanimation.ChartAnimator;
import app.chartcomponents.XAxis;
import app.chartcomponents.YAxis;
import app.chartutils.ViewPortHandler;
import app.colors.ColorResolver;
import app.core2.Time2;
import app.core4.ResultListener;
import app.eventbus.EventBus;
import app.eventbus.Subscribe;
import app.events.RecordChangedEvent;
import app.health.db.DatabaseManager;
import kotlin.reflect.KProperty;
import app.result.StartActivityContract;
import app.ui.adapter.NoteRepository;
import app.viewmodel.AlarmViewModel.BloodSugarViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.nlLVWt_2;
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
    public final nlLVWt_2 recordLauncher;
    public PopupWindow tipWindow;

    public BloodSugarFragment() {
        super(R.layout.c2, BloodSugarViewModel.class);
        StartActivityContract recordContract = new StartActivityContract();
        recordLauncher = HUE(new ResultCallback(this), recordContract);
    }

    public static final void showTip(BloodSugarFragment fragment) {
        Context ctx = Time2.AppContext.requireContext();

        PopupWindow popupWindow = new PopupWindow(ctx);
        View viewGroup = LayoutInflater.from(Time2.AppContext.requireContext()).inflate(R.layout.f8, null);
        popupWindow.setContentView((View)viewGroup);
        popupWindow.setWidth((int) Time2.AndroidUtils.dpToPx(Time2.AppContext.requireContext(), 145f));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.getBackground().setAlpha(0);
        ChartPageBinding binding = fragment.binding;
        if (binding != null) {
            View view = binding.mIconThree;

            popupWindow.showAsDropDown(view, -(int) Time2.AndroidUtils.dpToPx(Time2.AppContext.requireContext(), 48f), -((int) 10f));

            Looper looper = Looper.getMainLooper();
            Handler handler = new Handler(looper);
            Yc_2 yc = new Yc_2(popupWindow, 1);

            handler.postDelayed(yc, 3000L);

        }

        fragment.tipWindow = popupWindow;
    }

    public static void OpenRecord(BloodSugarFragment fragment) {
        {
            String str = DebugLog.decodeString("");
            Analytics.EventCategory cat = Analytics.EventCategory.DEFAULT;

            Analytics.EventAction action = Analytics.EventAction.DEFAULT;

            Analytics.EventLogger.sendEvent(null, cat, action, str);


        }
        try {
            Intent intent = new Intent(fragment.vs7IP(), BloodSugarRecordActivity.class);
            String str = DebugLog.decodeString("");
            intent.putExtra(str, (Serializable) null);

            fragment.recordLauncher.FNpy(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void MC() {
        mCalled = true;


        BloodSugarViewModel vm = viewModel;




        boolean isDataEmpty = false;
        if (vm != null) {
            DatabaseManager dbManager = DatabaseManager.Holder.getManager();
            isDataEmpty = (dbManager.recordStore.dao.count() == 0);
        }


        if (isDataEmpty) {
            Analytics.EventLogger.logCacheEvent(
                    DebugLog.decodeString(""),
                    Analytics.EventCategory.DEFAULT,
                    Analytics.EventAction.DEFAULT,
                    Analytics.EventValue.EMPTY
            );
        } else {
            Analytics.EventLogger.logCacheEvent(
                    DebugLog.decodeString(""),
                    Analytics.EventCategory.DEFAULT,
                    Analytics.EventAction.DEFAULT,
                    Analytics.EventValue.NOT_EMPTY
            );
        }



        ReminderState.factory.getValue();

        String key1 = DebugLog.decodeString("");
        Time2.PrefValue lastReminderDate = new Time2.PrefValue(key1, 0L);

        // The options dialog is shown only when all stored reminder conditions hold.
        boolean shouldShowReminder = false;

        if (!ReminderState.isEnabled()) {
            KProperty<Object>[] kPropertyArr = ReminderState.keys;
            KProperty<Object> prop1 = kPropertyArr[3];
            long lastDate = ((Number) lastReminderDate.read()).longValue();

            boolean isSameDay = ReminderState.isSameDay(lastDate);
            if (!isSameDay && ReminderState.wasShownToday()) {
                String key2 = DebugLog.decodeString("");
                Time2.PrefValue reminderLastShown = new Time2.PrefValue(key2, 0L);
                String key3 = DebugLog.decodeString("");
                Time2.PrefValue reminderShownCount = new Time2.PrefValue(key3, 0);
                KProperty<Object> prop2 = kPropertyArr[5];
                int shownCount = ((Number) reminderShownCount.read()).intValue();
                if (shownCount >= 2) {
                    KProperty<Object> prop3 = kPropertyArr[4];
                    long lastShown = ((Number) reminderLastShown.read()).longValue();
                    if (ReminderState.isSameDay(lastShown)) {
                        long now = System.currentTimeMillis();
                        KProperty<Object> prop4 = kPropertyArr[3];
                        lastReminderDate.write(now);
                        shouldShowReminder = true;
                    }
                }
            }
        }

        if (shouldShowReminder) {
            OptionsFragment alarmConfig = OptionsFragment.Factory.newInstance(OptionsFragment.FACTORY);

            alarmConfig.pMRozMF(ROLsuT5(), null);
        }
    }

    @Override
    public final void setupBinding() {
        EventBus bus = EventBus.getDefault();
        bus.register(this);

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

            LineValueRenderer renderer = new LineValueRenderer(
                    chartView,
                    animator,
                    viewPortHandler
            );
            chartView.setRenderer(renderer);

            chartView.getDescription().mEnabled = false;
            chartView.setNoDataText("");
            chartView.setDragEnabled(true);
            chartView.setTouchEnabled(true);
            chartView.setScaleEnabled(false);

            chartView.getLegend().mEnabled = false;

            XAxis xAxis = chartView.getXAxis();
            XAxis.XAxisPosition xPos =
                    XAxis.XAxisPosition.yABiriM;
            xAxis.mPosition = xPos;
            xAxis.z4 = ColorResolver.getColor(
                    Time2.AppContext.requireContext(),
                    R.color.ay
            );
            BloodSugarViewModel vm = this.viewModel;
            ChartState stats = (vm != null) ? vm.statsHolder : null;
            xAxis.mAxisValueFormatter = new DayLabelFormatter(stats);

            xAxis.d7kZk = ColorResolver.getColor(
                    Time2.AppContext.requireContext(),
                    R.color.cm
            );

            xAxis.fQ = true;
            xAxis.Locs = false;

            YAxis leftAxis = chartView.getAxisLeft();

            leftAxis.z4 = ColorResolver.getColor(
                    Time2.AppContext.requireContext(),
                    R.color.ay
            );

            leftAxis.mLabelCount = 5;


            leftAxis.mForceLabels = true;

            leftAxis.fQ = false;
            leftAxis.Locs = false;

            chartView.getAxisRight().mEnabled = false;

            CoroutineCallback listener = new CoroutineCallback(this);
            chartView.setOnChartValueSelectedListener(listener);
        }
        LiveData chartLiveData;
        BloodSugarViewModel vm = this.viewModel;
        if (vm != null) {
            chartLiveData = vm.chartLiveData;
            if (chartLiveData != null) {
                ChartUpdateFunction updateFunc = new ChartUpdateFunction(this);
                ResultListener observer = new ResultListener(updateFunc);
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
                rv.setLayoutManager(new LinearLayoutManager(0));
                NoteRepository.HighlightAdapter adapter =
                        new NoteRepository.HighlightAdapter();


                rv.setAdapter(adapter);

            }
        }

        ChartPageBinding binding2 = this.binding;
        if (binding2 != null) {
            RecyclerView recyclerView = binding2.mGridView;
            if (recyclerView != null) {
                RecyclerView listView = recyclerView;
                listView.getContext();
                listView.setLayoutManager(new LinearLayoutManager(0));
                BloodSugarViewModel vm2 = this.viewModel;
                NoteRepository.SummaryAdapter adapter = new NoteRepository.SummaryAdapter(vm2);

                listView.setAdapter(adapter);

            }
        }


        ChartPageBinding binding3 = this.binding;
        if (binding3 != null) {
            View iconThree = binding3.mIconThree;
            if (iconThree != null) {
                iconThree.setOnClickListener(new IconThreeClickListener(this));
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
            Time2.PrefValue selectedDatePref = vm3.selectedDate;
            KProperty<Object> prop = BloodSugarViewModel.properties[0];
            long dateMillis = ((Number) selectedDatePref.read()).longValue();
            vm3.updateData(dateMillis);

        }

    }

    @Override
    public final void ZeH() {
        mCalled = true;
        EventBus bus = EventBus.getDefault();
        bus.unregister(this);
    }


    @Override
    public final void h3xrz9() {
        mCalled = true;
        PopupWindow tipWindow = this.tipWindow;
        if (tipWindow != null && tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(RecordChangedEvent event) {
        BloodSugarViewModel vm = viewModel;
        if (vm != null) {
            Time2.PrefValue selectedDatePref = vm.selectedDate;
            KProperty<Object> prop = BloodSugarViewModel.properties[0];
            long dateMillis = ((Number) selectedDatePref.read()).longValue();
            vm.updateData(dateMillis);
        }
    }

    public static final int DEFAULT_INDEX = 0;

}
