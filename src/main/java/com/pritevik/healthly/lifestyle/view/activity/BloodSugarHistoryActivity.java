/*
 * Displays a single-column history list from its view model. The list is refreshed on three paths:
 * a first load at setup, EventBus messages, and a HistoryListener selection. Setup logs view
 * analytics and requests an ad with a callback that holds this activity. onResume shows bannerAd
 * in the header only while the ad is still fresh. The EventBus registration in setupContent is
 * paired with the unregister in onDestroy, so events stop arriving once the activity is gone.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.sync2.DebugLog;
import app.alarm.ui.ActionClickListener3;

import kotlin.jvm.internal.PropertyReference1Impl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventTarget;
import app.analytics2.EventLogger;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;

import app.binding.RelativeLayoutBinding;
import app.binding.ListPanelBinding;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.reflect.KProperty;

import app.ads3.AdManager;

import app.ad.FullScreenAdLoader;

import app.events.MessageEvent;


import app.core2.PrefValue;

import app.viewmodel.BloodSugarHistoryViewModel;

import app.base.BaseActivity;

import app.bloodsugar.ads.BloodSugarHistoryCallback;

public final class BloodSugarHistoryActivity extends BaseActivity<ListPanelBinding, BloodSugarHistoryViewModel> {

    /**
     * Stays null until something assigns it; while it is null or stale, onResume binds nothing.
     */
    public FullScreenAdLoader bannerAd;

    public BloodSugarHistoryActivity() {
        super(R.layout.a4, BloodSugarHistoryViewModel.class);
    }

    /**
     * Holds one Kotlin property reference describing a delegated property of this class.
     */
    public static final KProperty<Object>[] delegatedProperties;

    static {
        KProperty<Object>[] kProperties = new KProperty[1];
        kProperties[0] = new PropertyReference1Impl(BloodSugarHistoryActivity.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        delegatedProperties = kProperties;
    }

    @Override
    public final void setupContent() {
        String decodeString = DebugLog.decodeString("");
        EventCategory event = EventCategory.GENERAL;
        EventAction action = EventAction.CLICK;
        EventTarget label = EventTarget.VIEW;
        EventLogger.logDeleteEvent(decodeString, event, action, label);
        // The callback receives this activity, so the ad result can be routed back to this screen.
        AdManager.requestAd(AdManager.Companion.getInstance(), this, DebugLog.decodeString(""),
                new BloodSugarHistoryCallback(this));
        EventLogger.sendEvent(null, event, action, DebugLog.decodeString(""));
        // Registering the same subscriber twice makes EventBus throw, and skipping the unregister
        // in onDestroy would leave the bus holding the destroyed activity.
        EventBus.getDefault().register(this);
        ListPanelBinding binding = this.binding;
        {
            View container = null;
            if (binding != null) {
                container = binding.container;
            }

            if (container != null) {
                container.setOnClickListener(new ActionClickListener3(this, 2));
            }
        }
        ListPanelBinding binding2 = this.binding;
        {
            RecyclerView recyclerView = null;
            if (binding2 != null) {
                recyclerView = binding2.listView;
            }

            if (recyclerView != null) {
                recyclerView.getContext();
                recyclerView.setLayoutManager(
                        new GridLayoutManager(recyclerView.getContext(), 1)
                );
                BloodSugarHistoryViewModel bloodViewModel = this.viewModel;
                recyclerView.setAdapter(bloodViewModel != null
                        ? bloodViewModel.adapter
                        : null);
            }
        }
        {
            BloodSugarHistoryViewModel bloodViewModel = this.viewModel;
            if (bloodViewModel != null) {
                // The first load passes null for both arguments. Later loads pass a stored
                // timestamp with an event type, or a selected event's timestamp.
                bloodViewModel.updateData(null, null);
            }
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view model can be updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageEvent event) {
        String name = DebugLog.decodeString("");
        Long timestamp = 0L;
        // The preference is read with a default of 0L. With nothing stored, the refresh uses
        // timestamp 0 together with the event's type.
        PrefValue historyID = new PrefValue<>(name, timestamp);
        BloodSugarHistoryViewModel bloodViewModel = this.viewModel;
        if (bloodViewModel != null) {
            bloodViewModel.updateData(
                    ((Number) historyID.read()).longValue(),
                    event.type
            );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreenAdLoader cachedBannerAd = bannerAd;
        if (cachedBannerAd != null) {
            // An ad that is no longer fresh is discarded instead of being bound to the header.
            if (!cachedBannerAd.isFresh()) {
                cachedBannerAd = null;
            }
            if (cachedBannerAd != null) {
                ListPanelBinding binding = this.binding;
                if (binding != null) {
                    RelativeLayoutBinding headerBinding = binding.headerBinding;
                    if (headerBinding != null) {
                        RelativeLayout adContainer = headerBinding.layout;
                        if (adContainer != null) {
                            AdManager.Companion.getInstance();
                            AdManager.bindAdView(cachedBannerAd, adContainer);
                        }
                    }
                }
            }
        }
    }
}
