/*
 * When a confirm dialog is confirmed, starts an activity from an implicit intent built from an
 * action and a category; cancelling does nothing.
 */
package app.bloodsugar.ads;

import android.content.Intent;

import com.pritevik.healthly.lifestyle.view.activity.MainActivity;

import app.alarm.ui.ConfirmDialog;
import app.sync2.DebugLog;

public final class MainActivityIntentListener implements ConfirmDialog.ConfirmListener {
    public final MainActivity activity;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        final MainActivity activity = this.activity;
        final int initialIndex = MainActivity.initialIndex;
        final Intent intent = new Intent(DebugLog.decodeString(""));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the target starts in a new task.
        intent.setFlags(268435456);
        intent.addCategory(DebugLog.decodeString(""));
        activity.startActivity(intent);
    }

    public MainActivityIntentListener(final MainActivity activity) {
        this.activity = activity;
    }
}
