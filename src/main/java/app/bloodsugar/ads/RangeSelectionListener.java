package app.bloodsugar.ads;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRangeActivity;

import app.health.db.DatabaseManager;
import dialog.RangePickerDialog;
import events.EventBus;
import messages.RangeEvent;
import app.model.GlucoseReading;
import app.viewmodel.SettingsViewModel;

public final class RangeSelectionListener implements RangePickerDialog.RangeListener {
    public final BloodSugarRangeActivity activity;

    @Override
    public final void onRangeSelected(final GlucoseReading value) {
        final int defaultIndex = BloodSugarRangeActivity.DEFAULT_INDEX;
        if ((SettingsViewModel) this.activity.viewModel != null) {
            DatabaseManager.SQLiteDatabase.getManager().waterDao.store.save(value);
            EventBus.getDefault().post(new RangeEvent(1));
        }
    }

    public RangeSelectionListener(final BloodSugarRangeActivity activity) {
        this.activity = activity;
    }
}
