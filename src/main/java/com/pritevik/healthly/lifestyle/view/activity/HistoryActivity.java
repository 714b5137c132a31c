/*
 * Shows the stored history list. setupContent logs the view, requests an ad, gives a vertical
 * RecyclerView the view model's recordsLoader as its adapter, and then launches HistoryLoadJob in
 * the view model's coroutine scope to fill it.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.sync2.DebugLog;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.base.BaseActivity;
import app.binding.LocationsBindingBase;
import app.bloodsugar.ads.HistoryCallback;
import app.core2.AppContext;
import app.alarm.ui.ClickRouter;
import kotlinx.coroutines.BuildersKt;
import app.viewmodel.HistoryLoadJob;
import app.viewmodel.RecordPagingViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class HistoryActivity extends BaseActivity<LocationsBindingBase, RecordPagingViewModel> {

    public static final int defaultIndex = 0;

    public HistoryActivity() {
        super(R.layout.a_, RecordPagingViewModel.class);
    }

    @Override
    public final void setupContent() {
        EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.GENERAL, EventAction.VIEW, EventTarget.HISTORY);
        AdManager.requestAd(AdManager.Companion.getInstance(), this, DebugLog.decodeString(""), new HistoryCallback(this));
        LocationsBindingBase b = this.binding;
        if (b != null) {
            RecyclerView locationList = b.locationList;
            AppContext.requireContext();
            // Orientation 1 is vertical, and false keeps the items in adapter order from top to
            // bottom.
            locationList.setLayoutManager(new LinearLayoutManager(locationList.getContext(), 1, false));
            RecordPagingViewModel vm = this.viewModel;
            // Without a view model the list gets a null adapter and stays empty.
            locationList.setAdapter(vm != null ? vm.recordsLoader : null);
            // The empty-text view's clicks go to ClickRouter with this activity and the value 2.
            b.emptyText.setOnClickListener(new ClickRouter(this, 2));
        }
        RecordPagingViewModel vm2 = this.viewModel;
        if (vm2 != null) {
            // This runs even when the binding is null. Because the job lives in viewModelScope, it
            // is cancelled when the view model is cleared, not when the activity is recreated.
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryLoadJob(vm2, null));
        }
    }
}
