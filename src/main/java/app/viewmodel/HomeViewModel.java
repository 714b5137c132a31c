/*
 * Backs a home screen by building the picker option lists and seeding observable state for the
 * loading flag, step, display slot and summary text. updateSummary counts how many timestamps
 * parsed from the tracker still match a stored record and writes that count in front of a fixed
 * string. setTrackingEnabled either posts a navigation request carrying a result or asks the
 * screen to finish.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;

import app.base.NavigationViewModel;
import app.core2.AppContext;
import app.core2.CacheDir;
import app.db.RecordDao3;
import app.model.Schedule;
import app.health.db.DatabaseManager;
import app.model3.IntentRequest;
import app.model.StepType;
import app.model3.SessionRecord;
import app.model3.SlotInfo;
import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

public final class HomeViewModel extends NavigationViewModel {
    public MutableLiveData<String> summaryText;
    public MutableLiveData<Integer> stepIndex;
    public MutableLiveData<SlotInfo> trackerDisplay;
    public MutableLiveData<SessionRecord> trackerStatus;
    public Schedule tracker;
    public ArrayList valueOptions;
    public ArrayList weightOptions;
    public ArrayList selectedItems;
    public final Handler uiHandler;
    public MutableLiveData<Boolean> loadingState;
    public boolean loading;
    public static final String prefixText = DebugLog.decodeString("");
    public static final String suffixText = DebugLog.decodeString("");

    public HomeViewModel() {
        MutableLiveData<Boolean> state = new MutableLiveData<>();
        state.setValue(Boolean.FALSE);
        loadingState = state;
        ArrayList weights = new ArrayList();
        // The bound 301 is exclusive, so weightOptions holds the strings "20" through "300", which
        // is 281 entries.
        for (int l = 20; l < 301; l++) {
            weights.add(String.valueOf(l));
        }
        weightOptions = weights;
        ArrayList values = new ArrayList();
        // In the same way, valueOptions holds "20" through "200", which is 181 entries.
        for (int i = 20; i < 201; i++) {
            values.add(String.valueOf(i));
        }
        valueOptions = values;
        tracker = new Schedule(0);
        selectedItems = new ArrayList();
        trackerStatus = new MutableLiveData<>();
        MutableLiveData<SlotInfo> display = new MutableLiveData<>();
        // The display slot comes from the rank of the fresh Schedule(0), so it matches the tracker
        // field from the start.
        display.setValue(CacheDir.createOption(tracker.rank));
        trackerDisplay = display;
        MutableLiveData<Integer> step = new MutableLiveData<>();
        step.setValue(Integer.valueOf(StepType.INITIAL.value));
        stepIndex = step;
        MutableLiveData<String> summary = new MutableLiveData<>();
        summary.setValue(AppContext.getString(R.string.ea));
        summaryText = summary;
        // Messages sent to uiHandler are handled on the main thread by a callback that is given
        // this view model.
        uiHandler = new Handler(Looper.getMainLooper(), new RecordHandlerCallback(this));
    }

    public final void updateDisplay(Schedule tracker) {
        // Uses the rank of the schedule passed in, not the tracker field.
        trackerDisplay.setValue(CacheDir.createOption(tracker.rank));
    }

    public final void updateSummary() {
        String base = AppContext.getString(R.string.ea);
        long[] ids = tracker.parseTimestamps();
        int validCount = 0;
        // A null timestamp array counts as zero matches and leaves the bare string.
        if (ids != null) {
            for (long id : ids) {
                DatabaseManager.lock.getClass();
                if (((RecordDao3) DatabaseManager.Holder.getManager().subscriptionDao.dao).findById(id) != null) {
                    validCount++;
                }
            }
        }
        // For example, three timestamps of which two are found give "2 " followed by the base
        // string.
        if (validCount > 0) {
            summaryText.setValue(validCount + " " + base);
        } else {
            summaryText.setValue(base);
        }
    }

    public final void setTrackingEnabled(boolean z) {
        if (z) {
            // -1 is Activity.RESULT_OK. postValue lets this be called off the main thread.
            ActivityResult callback = new ActivityResult(-1, null);
            this.navigationEvents.postValue(new IntentRequest(null, null, true, callback));
        } else {
            NavigationViewModel.requestFinish(this);
        }
    }
}
