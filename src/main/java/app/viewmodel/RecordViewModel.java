package app.viewmodel;

import androidx.lifecycle.Ab1xa_2;
import androidx.lifecycle.LiveData;

import app.base.NavigationViewModel;
import app.health.db.DatabaseManager;
import app.db.DataSource;
import model.RecordEntry;
import app.sync2.DebugLog;

import java.util.List;

public final class RecordViewModel extends NavigationViewModel {
    public Ab1xa_2<Boolean> isLoading;
    public LiveData<List<RecordEntry>> records;
    public int page = 1;
    public Ab1xa_2<RecordEntry> selectedRecord = new Ab1xa_2<>();
    public static final String TAG = DebugLog.decodeString("");

    public RecordViewModel() {
        DatabaseManager manager = DatabaseManager.Holder.getManager();
        DataSource dataSource = (DataSource) manager.noteDao.dataSource;
        this.records = dataSource.getRecords();
        this.isLoading = new Ab1xa_2<>();
    }
}
