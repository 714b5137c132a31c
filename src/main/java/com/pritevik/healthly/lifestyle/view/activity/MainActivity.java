/*
 * Hosts the app's three main screens in a ViewPager2 and keeps the shown page in step with the
 * count held by CounterViewModel. setupContent logs an event and shows a banner ad in the
 * binding's container. It then replaces back navigation with a confirmation dialog and wires the
 * pager. It observes countLiveData so that a count change moves the pager, and finally picks a
 * starting page from an int extra in the launching intent. Page selections write back through
 * setCount, so the view model's count is the shared state that both directions pass through.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.pritevik.healthly.lifestyle.R;

import adapter.MainPagerAdapter;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventSource;
import app.base.BaseActivity;
import app.bloodsugar.ads.AdRequestHandler;
import app.bloodsugar.ads.MainActivityIntentListener;
import app.bloodsugar.ads.MainObserver;
import app.binding.PagerLayoutBinding;
import app.alarm.ui.ConfirmDialog;
import app.ui2.BloodSugarFragment;
import app.ui2.GridListFragment;
import app.ui2.SettingsFragment;
import kotlin.jvm.functions.Function1;
import core.util.UnitValue;
import app.ads3.ActivityTracker;
import app.ads3.AdManager;
import app.model3.ChartConfig;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.CounterViewModel;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The layout and the view model come through BaseActivity, and both its binding and viewModel
 * fields may be null, so every block in setupContent checks them and quietly skips that part of
 * the setup when they are absent.
 */
public final class MainActivity extends BaseActivity<PagerLayoutBinding, CounterViewModel> {

    public static final int initialIndex = 0;

    /**
     * Passes the layout resource and the view model class to BaseActivity.
     */
    public MainActivity() {
        super(R.layout.ac, CounterViewModel.class);
    }

    @Override
    public final void setupContent() {
        setupStatusBar();

        PagerLayoutBinding vBinding = binding;
        if (vBinding != null) {
            String eventName = DebugLog.decodeString("");
            EventAction eventAction = EventAction.CLICK;
            EventCategory eventCategory = EventCategory.GENERAL;
            EventSource eventSource = EventSource.DEFAULT;
            // The open event is logged before the ad request, and only when a binding exists.
            EventLogger.logCacheEvent(eventName, eventCategory, eventAction, eventSource);
            AdManager adManager = AdManager.Companion.getInstance();
            LinearLayout vContainer = vBinding.container;
            String placement = DebugLog.decodeString("");
            AdRequestHandler adListener = new AdRequestHandler(vBinding);
            Lifecycle lifecycle = getLifecycle();
            adManager.getClass();
            // The banner goes into the binding's container view, and the activity's Lifecycle and
            // an AdRequestHandler built from the binding are passed along with it.
            AdManager.showBanner(this, vContainer, placement, adListener, lifecycle);
        }
        // Registered with this activity as lifecycle owner and enabled from the start, so every
        // back press runs this callback instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public final void handleOnBackPressed() {
                final MainActivity mainActivity = MainActivity.this;
                final int index = MainActivity.initialIndex;
                // A fresh dialog is built on each back press, and its listener gets the activity
                // so that the dialog's choice can act on it.
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.listener = new MainActivityIntentListener(mainActivity);
                // Any exception from showing the dialog is caught and printed, so a back press
                // cannot crash the screen.
                try {
                    if (!(!confirmDialog.isAdded())) {
                        confirmDialog = null;
                    }
                    if (confirmDialog != null) {
                        confirmDialog.show(mainActivity.getSupportFragmentManager(), null);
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
                // With three pages, a limit of 3 keeps every fragment created and retained, so
                // switching pages does not rebuild them.
                vPager.setOffscreenPageLimit(3);
                // Swiping is off, so pages change only through setCurrentItem, which the view
                // model's count drives.
                vPager.setUserInputEnabled(false);

                // Create the list of fragments
                ArrayList fragments = new ArrayList<>();
                // The order here fixes the page indexes used everywhere else: 0 is blood sugar, 1
                // is the grid list and 2 is settings. The intent mapping at the end relies on this
                // order.
                fragments.add(new BloodSugarFragment());
                fragments.add(new GridListFragment());
                fragments.add(new SettingsFragment());

                UnitValue unitValue = UnitValue.INSTANCE;

                // Set the adapter
                vPager.setAdapter(new MainPagerAdapter(this, fragments));

                // Update counterViewModel when page changes
                ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

                    @Override
                    public final void onPageSelected(int position) {
                        BaseActivity baseActivity = MainActivity.this;
                        int i = MainActivity.initialIndex;
                        CounterViewModel counterViewModel = (CounterViewModel) baseActivity.viewModel;
                        if (counterViewModel != null) {
                            counterViewModel.setCount(position);
                        }
                    }
                };
                vPager.registerOnPageChangeCallback(pageChangeCallback);
            }
        }
        CounterViewModel counterViewModel = viewModel;
        if (counterViewModel != null) {
            // Observed with the activity as owner, so updates arrive only while it is at least
            // started and stop when it is destroyed.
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
                        // The pager moves only when the observed value differs from its current
                        // item. Example: pager on 1 and value 2 gives setCurrentItem(2), while
                        // value 1 does nothing. A missing binding or pager leaves currentPage
                        // null, and the inner null check then skips the move.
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

                        // Function1 must return a value, and Unit marks that the result carries
                        // nothing.
                        return UnitValue.INSTANCE;
                    }

                    public PageSelectionListener() {
                        // Arity 1 tells the Kotlin Lambda base that this function takes one
                        // argument.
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
                // A missing extra reads as 0, which then goes through the same mapping as any
                // other value.
                int chartType = intent.getIntExtra(DebugLog.decodeString(""), 0);
                boolean isMgCharts;
                // The chained flags fold five blood sugar ChartConfig values into one test, and
                // any of them opens page 0.
                if (chartType == ChartConfig.BLOOD_SUGAR.value || chartType == ChartConfig.BLOOD_SUGAR_RECORD.value) {
                    isMgCharts = true;
                } else {
                    isMgCharts = false;
                }
                boolean isChartTypeFive;
                if (isMgCharts || chartType == ChartConfig.BLOOD_SUGAR_REMINDER.value) {
                    isChartTypeFive = true;
                } else {
                    isChartTypeFive = false;
                }
                boolean isChartTypeSeven;
                if (isChartTypeFive || chartType == ChartConfig.BLOOD_SUGAR_CHART.value) {
                    isChartTypeSeven = true;
                } else {
                    isChartTypeSeven = false;
                }
                boolean isChartTypeSix;
                if (isChartTypeSeven || chartType == ChartConfig.BLOOD_SUGAR_HISTORY.value) {
                    isChartTypeSix = true;
                } else {
                    isChartTypeSix = false;
                }
                // Example: an intent carrying ChartConfig.SETTINGS.value fails both earlier tests
                // and sets count 2, which the observer above turns into the settings page. A value
                // that matches no case leaves the count unchanged.
                if (isChartTypeSix) {
                    counterViewModel2.setCount(0);
                } else {
                    final boolean isChartTypeEight;
                    if (chartType == ChartConfig.LIST.value || chartType == ChartConfig.LIST_DETAIL.value) {
                        isChartTypeEight = true;
                    } else {
                        isChartTypeEight = false;
                    }
                    if (isChartTypeEight) {
                        counterViewModel2.setCount(1);
                    } else if (chartType == ChartConfig.SETTINGS.value) {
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
            // Each pass removes the entry from the collection before finishing it, and the loop
            // stops as soon as one entry is left or the iterator runs out. With three tracked
            // activities, the first two in iteration order are finished. An empty or single-entry
            // collection finishes nothing.
            while (iterator.hasNext() && activities.size() != 1) {
                Activity activityInStack = (Activity) iterator.next();
                iterator.remove();
                activityInStack.finish();
            }
        }
    }
}
