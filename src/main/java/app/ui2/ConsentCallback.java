package app.ui2;

import app.sync2.DebugLog;
import app.alarm.ui.AlarmPickerFragment;
import app.analytics2.Analytics;
import app.health.db.DatabaseManager;
import app.model.ItemFilter.ClockTime;
import app.core2.Time2;

import com.pritevik.healthly.lifestyle.R;

public final class ConsentCallback implements AlarmPickerFragment.OnPickedListener {
    public final AlarmPickerFragment dialog;
    public final BloodSugarFragment fragment;

    @Override
    public final void onPicked(ClockTime time) {
        DatabaseManager dbHolder = DatabaseManager.Holder.getManager();
        boolean exists = dbHolder.noteDao.contains(time, null);

        if (exists) {
            Time2.AndroidUtils.showToast(R.string.bn);
        } else {
            String prefix = DebugLog.decodeString("");
            Analytics.EventCategory category = Analytics.EventCategory.DEFAULT;
            Analytics.EventAction action = Analytics.EventAction.DEFAULT;

            Analytics.EventLogger.sendEvent(null, category, action, prefix);

            DatabaseManager dbHolder2 = DatabaseManager.Holder.getManager();


            dbHolder2.noteDao.insert(time);

            Time2.AndroidUtils.showToast(R.string.bo);

            dialog.UbIL();

            BloodSugarFragment.showTip(fragment);
        }
    }

    @Override
    public final void onCancel() {
        BloodSugarFragment.showTip(fragment);
    }


    public ConsentCallback(AlarmPickerFragment dialog, BloodSugarFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
