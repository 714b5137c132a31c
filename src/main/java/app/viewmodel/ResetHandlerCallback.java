/*
 * Handler callback that, on any message, cancels everything queued on the view model's
 * messageHandler and clears its status message to an empty string.
 */
package app.viewmodel;

import android.os.Handler;
import android.os.Message;

public final class ResetHandlerCallback implements Handler.Callback {
    public final BloodSugarRecordViewModel this$0;

    public ResetHandlerCallback(BloodSugarRecordViewModel bloodSugarRecordViewModel) {
        this.this$0 = bloodSugarRecordViewModel;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // A null token removes every pending callback and message, not only the one being handled.
        this.this$0.messageHandler.removeCallbacksAndMessages(null);
        this.this$0.statusMessage.setValue("");
        return true;
    }
}
