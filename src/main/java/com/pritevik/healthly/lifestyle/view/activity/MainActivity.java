package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.yABiriM_2;
import androidx.viewpager2.widget.ViewPager2;

import com.pritevik.healthly.lifestyle.R;

import adapter.MainPagerAdapter;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import analytics.EventSource;
import app.base.BaseActivity;
import app.bloodsugar.ads.AdRequestHandler;
import app.bloodsugar.ads.MainActivityIntentListener;
import app.bloodsugar.ads.MainObserver;
import app.binding.PagerLayoutBinding;
import dialog.ConfirmDialog;
import app.ui2.BloodSugarFragment;
import app.ui2.GridListFragment;
import app.ui2.SettingsFragment;
import kotlin.jvm.functions.Function1;
import core.util.UnitValue;
import app.ads3.ActivityTracker;
import app.ads3.AdManager;
import model.ChartConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.CounterViewModel;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class MainActivity extends BaseActivity<PagerLayoutBinding, CounterViewModel> {

    public static final int initialIndex = 0;

    public MainActivity() {
        super(R.layout.ac, CounterViewModel.class);
    }

    @Override
    public final void setupContent() {
        styleStatusBar();

        PagerLayoutBinding vBinding = binding;
        if (vBinding != null) {
            String eventName = DebugLog.decodeString("");
            EventAction eventAction = EventAction.DEFAULT;
            EventCategory eventCategory = EventCategory.DEFAULT;
            EventSource eventSource = EventSource.DEFAULT;
            EventLogger.logEvent(eventName, eventAction, eventCategory, eventSource);
            AdManager adManager = AdManager.Holder.getInstance();
            LinearLayout vContainer = vBinding.container;
            String placement = DebugLog.decodeString("");
            AdRequestHandler adListener = new AdRequestHandler(vBinding);
            yABiriM_2 lifecycle = Lz;
            adManager.getClass();
            AdManager.showBanner(this, vContainer, placement, adListener, lifecycle);
        }
        stNYWk.addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public final void handleOnBackPressed() {
                final MainActivity mainActivity = MainActivity.this;
                final int index = MainActivity.initialIndex;
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.listener = new MainActivityIntentListener(mainActivity);
                try {
                    if (!(!confirmDialog.mBu())) {
                        confirmDialog = null;
                    }
                    if (confirmDialog != null) {
                        confirmDialog.pMRozMF(mainActivity.Locs(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        PagerLayoutBinding viewBinding = binding;
        if (viewBinding != null) {
            ViewPager2 vPager = viewBinding.pager;
            if (vPager != null) {
                vPager.setOffscreenPageLimit(3);
                vPager.setUserInputEnabled(false);

                // Create the list of fragments
                ArrayList fragments = new ArrayList<>();
                fragments.add(new BloodSugarFragment());
                fragments.add(new GridListFragment());
                fragments.add(new SettingsFragment());

                UnitValue unitValue = UnitValue.INSTANCE;

                // Set the adapter
                vPager.setAdapter(new MainPagerAdapter(this, fragments));

                // Update counterViewModel when page changes
                ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

                    @Override
                    public final void OJoNCH(int position) {
                        BaseActivity baseActivity = MainActivity.this;
                        int i = MainActivity.initialIndex;
                        CounterViewModel counterViewModel = (CounterViewModel) baseActivity.viewModel;
                        if (counterViewModel != null) {
                            counterViewModel.setCount(position);
                        }
                    }
                };
                vPager.krYx.FNpy.add(pageChangeCallback);
            }
        }
        CounterViewModel counterViewModel = viewModel;
        if (counterViewModel != null) {
            final LiveData<Integer> liveData = counterViewModel.countLiveData;
            if (liveData != null) {
                final class PageSelectionListener extends Lambda implements Function1 {

                    @Override
                    public final Object invoke(Object obj) {
                        Integer selectedPage = (Integer) obj;
                        BaseActivity baseActivity = MainActivity.this;
                        int i = MainActivity.initialIndex;
                        PagerLayoutBinding pagerLayoutBinding = (PagerLayoutBinding) baseActivity.binding;
                        Integer currentPage;
                        if (pagerLayoutBinding != null) {
                            ViewPager2 pagerView = pagerLayoutBinding.pager;
                            if (pagerView != null) {
                                currentPage = pagerView.getCurrentItem();
                            } else {
                                currentPage = null;
                            }
                        } else {
                            currentPage = null;
                        }
                        if (!Intrinsics.areEqual(currentPage, selectedPage)) {
                            PagerLayoutBinding pagerLayoutBinding2 = MainActivity.this.binding;
                            ViewPager2 pagerView2 = null;
                            if (pagerLayoutBinding2 != null) {
                                pagerView2 = pagerLayoutBinding2.pager;
                            }
                            if (pagerView2 != null) {
                                pagerView2.setCurrentItem(selectedPage);
                            }
                        }

                        return UnitValue.INSTANCE;
                    }

                    public PageSelectionListener() {
                        super(1);
                    }
                }
                PageSelectionListener pageSelectionListener = new PageSelectionListener();
                liveData.observe(this, new MainObserver(pageSelectionListener));
            }
        }
        CounterViewModel counterViewModel2 = viewModel;
        if (counterViewModel2 != null) {
            Intent intent = getIntent();
            if (intent != null) {
                int chartType = intent.getIntExtra(DebugLog.decodeString(""), 0);
                boolean isMgCharts;
                if (chartType == ChartConfig.BLOOD_SUGAR.alarmType || chartType == ChartConfig.BLOOD_SUGAR_RECORD.alarmType) {
                    isMgCharts = true;
                } else {
                    isMgCharts = false;
                }
                boolean isChartTypeFive;
                if (isMgCharts || chartType == ChartConfig.BLOOD_SUGAR_REMINDER.alarmType) {
                    isChartTypeFive = true;
                } else {
                    isChartTypeFive = false;
                }
                boolean isChartTypeSeven;
                if (isChartTypeFive || chartType == ChartConfig.BLOOD_SUGAR_CHART.alarmType) {
                    isChartTypeSeven = true;
                } else {
                    isChartTypeSeven = false;
                }
                boolean isChartTypeSix;
                if (isChartTypeSeven || chartType == ChartConfig.BLOOD_SUGAR_HISTORY.alarmType) {
                    isChartTypeSix = true;
                } else {
                    isChartTypeSix = false;
                }
                if (isChartTypeSix) {
                    counterViewModel2.setCount(0);
                } else {
                    final boolean isChartTypeEight;
                    if (chartType == ChartConfig.LIST.alarmType || chartType == ChartConfig.LIST_DETAIL.alarmType) {
                        isChartTypeEight = true;
                    } else {
                        isChartTypeEight = false;
                    }
                    if (isChartTypeEight) {
                        counterViewModel2.setCount(1);
                    } else if (chartType == ChartConfig.SETTINGS.alarmType) {
                        counterViewModel2.setCount(2);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Close tracked activities until only one remains
        AbstractCollection activities = ActivityTracker.instance.getValue().activities;
        if (activities != null) {
            Iterator iterator = activities.iterator();
            while (iterator.hasNext() && activities.size() != 1) {
                Activity activityInStack = (Activity) iterator.next();
                iterator.remove();
                activityInStack.finish();
            }
        }
    }
}
