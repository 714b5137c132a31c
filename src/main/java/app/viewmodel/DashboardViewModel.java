package app.viewmodel;

import androidx.lifecycle.Ab1xa_2;
import androidx.lifecycle.LiveData;

import app.base.NavigationViewModel;
import app.health.db.DatabaseManager;
import app.model.Schedule;
import state.FilterState;
import state.Summary;
import app.sync2.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class DashboardViewModel extends NavigationViewModel {
    public LiveData<List<Schedule>> entries;
    public Ab1xa_2<List<Schedule>> entriesData;
    public Ab1xa_2<FilterState> filterState;
    public Ab1xa_2<Summary> summary;
    public static final yKjJcOz.OySf_2<Object>[] $$delegatedProperties;

    static {
        yKjJcOz.OySf_2[] properties = new yKjJcOz.OySf_2[1];
        Ckbo.krYx_2 reference = new Ckbo.krYx_2(DashboardViewModel.class, DebugLog.decodeString(""),
                DebugLog.decodeString(""));
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public DashboardViewModel() {
        Ab1xa_2<FilterState> filter = new Ab1xa_2<>();
        FilterState value = FilterState.ALL;
        filter.GB4ZAWr(value);
        this.filterState = filter;
        this.summary = new Ab1xa_2<>();
        DatabaseManager manager = DatabaseManager.Holder.getManager();
        this.entries = manager.prefsDao.dataSource.loadAll();
        this.entriesData = new Ab1xa_2<>();
        new Ab1xa_2<>();
        new ArrayList<>();
    }
}
