/*
 * Handler callback that, on any message, moves HomeViewModel's step to TIMEOUT and returns true,
 * so the handler does no further handling; the message content is ignored.
 */
package app.viewmodel;

import android.os.Handler;
import android.os.Message;

import app.model.StepType;

public final class RecordHandlerCallback implements Handler.Callback {
    public final HomeViewModel this$0;

    public RecordHandlerCallback(HomeViewModel homeViewModel) {
        this.this$0 = homeViewModel;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // setValue, so the handler delivering this message must run on the main thread.
        this.this$0.stepIndex.setValue(StepType.TIMEOUT.value);
        return true;
    }
}
