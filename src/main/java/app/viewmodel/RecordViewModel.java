/*
 * Exposes a live list of clock-time records, a loading flag, a holder for the selected record and
 * a page counter starting at 1. The records come from the database manager's noteDao when the view
 * model is built.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.base.NavigationViewModel;
import app.health.db.DatabaseManager;
import app.db.DataSource;
import app.model.ClockTime;
import app.sync2.DebugLog;

import java.util.List;

public final class RecordViewModel extends NavigationViewModel {
    public MutableLiveData<Boolean> isLoading;
    public LiveData<List<ClockTime>> records;
    public int page = 1;
    public MutableLiveData<ClockTime> selectedRecord = new MutableLiveData<>();
    /**
     * Log tag string obtained once from DebugLog.decodeString, when the class loads.
     */
    public static final String TAG = DebugLog.decodeString("");

    public RecordViewModel() {
        DatabaseManager manager = DatabaseManager.Holder.getManager();
        DataSource dataSource = (DataSource) manager.noteDao.dao;
        this.records = dataSource.observeAll();
        // isLoading holds no value until something sets it, so observers receive nothing at first.
        this.isLoading = new MutableLiveData<>();
    }
}
