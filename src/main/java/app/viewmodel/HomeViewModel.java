package app.viewmodel;

import android.os.Handler;
import android.os.Looper;

import app.base.NavigationViewModel;
import app.core2.AppContext;
import app.core2.OptionsFactory;
import app.db.RecordDao;
import app.model.Schedule;
import app.health.db.DatabaseManager;
import app.model3.IntentRequest;
import app.model.StepType;
import app.model.TrackerOption;
import app.model.TrackerState;
import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

public final class HomeViewModel extends NavigationViewModel {
    public androidx.lifecycle.Ab1xa_2<String> summaryText;
    public androidx.lifecycle.Ab1xa_2<Integer> stepIndex;
    public androidx.lifecycle.Ab1xa_2<TrackerOption> trackerDisplay;
    public androidx.lifecycle.Ab1xa_2<TrackerState> trackerStatus;
    public Schedule tracker;
    public ArrayList valueOptions;
    public ArrayList weightOptions;
    public ArrayList selectedItems;
    public final Handler uiHandler;
    public androidx.lifecycle.Ab1xa_2<Boolean> loadingState;
    public boolean loading;
    public static final String prefixText = DebugLog.decodeString("");
    public static final String suffixText = DebugLog.decodeString("");

    public HomeViewModel() {
        androidx.lifecycle.Ab1xa_2<Boolean> state = new androidx.lifecycle.Ab1xa_2<>();
        state.GB4ZAWr(Boolean.FALSE);
        loadingState = state;
        ArrayList weights = new ArrayList();
        for (int l = 20; l < 301; l++) {
            weights.add(String.valueOf(l));
        }
        weightOptions = weights;
        ArrayList values = new ArrayList();
        for (int i = 20; i < 201; i++) {
            values.add(String.valueOf(i));
        }
        valueOptions = values;
        tracker = new Schedule(0);
        selectedItems = new ArrayList();
        trackerStatus = new androidx.lifecycle.Ab1xa_2<>();
        androidx.lifecycle.Ab1xa_2<TrackerOption> display = new androidx.lifecycle.Ab1xa_2<>();
        display.GB4ZAWr(OptionsFactory.createOption(tracker.rank));
        trackerDisplay = display;
        androidx.lifecycle.Ab1xa_2<Integer> step = new androidx.lifecycle.Ab1xa_2<>();
        step.GB4ZAWr(Integer.valueOf(StepType.INITIAL.index));
        stepIndex = step;
        androidx.lifecycle.Ab1xa_2<String> summary = new androidx.lifecycle.Ab1xa_2<>();
        summary.GB4ZAWr(AppContext.getString(R.string.ea));
        summaryText = summary;
        uiHandler = new Handler(Looper.getMainLooper(), new RecordHandlerCallback(this));
    }

    public final void updateDisplay(Schedule tracker) {
        trackerDisplay.GB4ZAWr(OptionsFactory.createOption(tracker.rank));
    }

    public final void updateSummary() {
        String base = AppContext.getString(R.string.ea);
        long[] ids = tracker.parseTimestamps();
        int validCount = 0;
        if (ids != null) {
            for (long id : ids) {
                DatabaseManager.lock.getClass();
                if (((RecordDao) DatabaseManager.Holder.getManager().subscriptionDao.recordDao).findById(id) != null) {
                    validCount++;
                }
            }
        }
        if (validCount > 0) {
            summaryText.GB4ZAWr(validCount + " " + base);
        } else {
            summaryText.GB4ZAWr(base);
        }
    }

    public final void setTrackingEnabled(boolean z) {
        if (z) {
            androidx.activity.result.FNpy_2 callback = new androidx.activity.result.FNpy_2(null, -1);
            Navigator.post(new IntentRequest(null, null, true, callback));
        } else {
            NavigationViewModel.requestFinish(this);
        }
    }
}
