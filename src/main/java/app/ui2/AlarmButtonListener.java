/*
 * Click listener that opens AlarmActivity from the given fragment. It adds an integer extra of 1
 * to the launch Intent.
 */
package app.ui2;

import app.sync2.DebugLog;

import android.content.Intent;
import android.view.View;

import com.pritevik.healthly.lifestyle.view.activity.AlarmActivity;

// Alarm button listener for opening alarm activity
public final class AlarmButtonListener implements View.OnClickListener {
    public final BloodSugarFragment fragment;

    public AlarmButtonListener(BloodSugarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BloodSugarFragment fragment = this.fragment;
        int DEFAULT_INDEX = BloodSugarFragment.DEFAULT_INDEX;
        // getContext returns null once the fragment is detached, so a click at that point is
        // ignored instead of building an Intent with no context.
        if (fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), AlarmActivity.class);
            intent.putExtra(DebugLog.decodeString(""), 1);
            fragment.startActivity(intent);
        }
    }
}
