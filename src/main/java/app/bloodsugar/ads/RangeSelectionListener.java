/*
 * Saves a glucose range chosen in a range dialog and announces the change on the default EventBus.
 */
package app.bloodsugar.ads;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRangeActivity;

import app.health.db.DatabaseManager;
import app.alarm.ui.FeatureProvider;
import app.events.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import app.model.GlucoseReading;
import app.viewmodel.SettingsViewModel;

public final class RangeSelectionListener implements FeatureProvider.RangeListener {
    public final BloodSugarRangeActivity activity;

    @Override
    public final void onRangeSelected(final GlucoseReading value) {
        final int defaultIndex = BloodSugarRangeActivity.DEFAULT_INDEX;
        // Both the write and the event are skipped while the activity's view model is null.
        if ((SettingsViewModel) this.activity.viewModel != null) {
            DatabaseManager.Holder.getManager().waterDao.dao.update(value);
            // Posted after the update, so any subscriber that reads the stored range sees the new
            // value.
            EventBus.getDefault().post(new MessageEvent(1));
        }
    }

    public RangeSelectionListener(final BloodSugarRangeActivity activity) {
        this.activity = activity;
    }
}
