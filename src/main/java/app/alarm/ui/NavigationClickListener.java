/*
 * Dispatches a click by position to one of three fragment hosts. Position 0 logs, dismisses a
 * FlexListFragment and then calls its callback's onShow, and position 1 opens HealthInfoFragment's
 * detail. Any other value logs and opens BloodSugarUnitActivity from a SettingsFragment.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.ui2.SettingsFragment;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarUnitActivity;

public final class NavigationClickListener implements View.OnClickListener {

    public final int position;
    public final Fragment fragment;

    public NavigationClickListener(int position, Fragment fragment) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (position) {
            case 0:

                FlexListFragment dialog = (FlexListFragment) this.fragment;

                EventLogger.sendEvent(
                        null, EventCategory.GENERAL, EventAction.CLICK,
                        DebugLog.decodeString(""));
                // The dialog is dismissed before onShow runs, and a null callback only skips the
                // call.
                dialog.dismiss();
                FlexListFragment.ListCallback callback = dialog.callback;
                if (callback != null) {
                    callback.onShow();
                }
                break;
            case 1:

                HealthInfoFragment fragment = (HealthInfoFragment) this.fragment;

                fragment.launchDetail();
                break;
            default:
                // The cast checks that the host is a SettingsFragment even though it is kept as a
                // plain Fragment.
                Fragment fragment1 = (SettingsFragment) this.fragment;

                EventLogger.sendEvent(
                        null, EventCategory.GENERAL, EventAction.CLICK,
                        DebugLog.decodeString(""));
                // getContext is null when the fragment is not attached, and the launch is then
                // skipped.
                if (fragment1.getContext() != null) {
                    Intent intent = new Intent(fragment1.getContext(), BloodSugarUnitActivity.class);
                    fragment1.startActivity(intent);
                }
                break;
        }
    }
}
