/*
 * Holds the dashboard screen's observable state: a filter that starts at FilterState.ALL, an empty
 * summary holder, an empty schedule list holder, and a query over all stored entries. That query
 * is taken from the database manager once, when the view model is built. Observers read these
 * LiveData fields directly.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import app.base.NavigationViewModel;
import app.health.db.DatabaseManager;
import app.model.Schedule;
import state.FilterState;
import app.model3.DateValue;
import app.sync2.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class DashboardViewModel extends NavigationViewModel {
    public LiveData<List<Schedule>> entries;
    public MutableLiveData<List<Schedule>> schedules;
    public MutableLiveData<FilterState> filterState;
    public MutableLiveData<DateValue> summary;
    /**
     * One-element table of property references, filled in the static block; the reference's name
     * and signature strings come from DebugLog.decodeString.
     */
    public static final KProperty<Object>[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(DashboardViewModel.class, DebugLog.decodeString(""),
                DebugLog.decodeString(""), 0);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public DashboardViewModel() {
        MutableLiveData<FilterState> filter = new MutableLiveData<>();
        FilterState value = FilterState.ALL;
        // setValue rather than postValue, so the constructor has to run on the main thread, and an
        // observer sees ALL as soon as it subscribes.
        filter.setValue(value);
        this.filterState = filter;
        this.summary = new MutableLiveData<>();
        DatabaseManager manager = DatabaseManager.Holder.getManager();
        // Entries are not copied into schedules; the two holders are filled separately.
        this.entries = manager.prefsDao.database.observeAll();
        this.schedules = new MutableLiveData<>();
        new MutableLiveData<>();
        new ArrayList<>();
    }
}
