/*
 * Handles the feedback dialog's submit button. When text has been typed, it reports that text with
 * the dialog's ad data through ReportHelper, schedules the dismiss and calls onSubmit. When the
 * field is empty, it instead shows a hint in the input once and posts HintResetRunnable 1.5
 * seconds later. It reaches the dialog's private state only through FeedbackDialog's static
 * accessors.
 */
package com.anythink.basead;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.JsonMapUtil;

import app.sync2.DebugLog;

final class SubmitListener implements View.OnClickListener {
    public final FeedbackDialog dialog;

    public SubmitListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The input is null until show has found the views; until then a tap does nothing.
        if (FeedbackDialog.getFeedbackInput(dialog) != null) {
            String userFeedback = FeedbackDialog.getFeedbackInput(dialog).getText().toString();
            if (TextUtils.isEmpty(userFeedback)) {
                // The flag is set before the runnable is posted, so repeated empty taps within the
                // 1500 ms post only one reset.
                if (!FeedbackDialog.isHintShown(dialog)) {
                    FeedbackDialog.setHintShown(dialog, true);
                    // The cursor is hidden while the hint is shown.
                    FeedbackDialog.getFeedbackInput(dialog).setCursorVisible(false);
                    FeedbackDialog.getFeedbackInput(dialog).setHint(JsonMapUtil.getResId(FeedbackDialog.getContext(dialog), DebugLog.decodeString(""), DebugLog.decodeString("")));
                    FeedbackDialog.getFeedbackInput(dialog).setHintTextColor(Color.parseColor(DebugLog.decodeString("")));
                    FeedbackDialog.getFeedbackInput(dialog).postDelayed(new HintResetRunnable(this), 1500L);
                }
            } else {
                // Unlike option clicks, which report a view's tag, this reports a fixed label
                // together with the user's own text.
                ReportHelper.reportAdCallback(dialog.adInfo, dialog.reporter, DebugLog.decodeString(""), userFeedback);
                FeedbackDialog.scheduleDismiss(dialog);
                if (FeedbackDialog.getListener(dialog) != null) {
                    FeedbackDialog.getListener(dialog).onSubmit();
                }
            }
        }
    }
}
