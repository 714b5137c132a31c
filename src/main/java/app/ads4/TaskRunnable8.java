/*
 * Runnable that carries one deferred action, chosen by kind, together with two untyped payloads
 * whose types depend on that kind. Kind 0 reports a URL to a view's listener, kind 1 hands a
 * result to a delegate, kind 2 posts an error event, and any other kind toggles measurement.
 */
package app.ads4;

import app.sync2.StringDecoder;
import com.google.android.gms.ads.internal.client.zze;

public final class TaskRunnable8 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable8(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the flag in first and the manager in second, which matches the casts in the default
     * branch.
     */
    public TaskRunnable8(StringDecoder.EventManager eventManager, Boolean enabled) {
        this.kind = 3;
        this.second = eventManager;
        this.first = enabled;
    }

    @Override
    public void run() {
        // Payload types must match the kind. A mismatch only shows up as a ClassCastException when
        // run() executes.
        switch (this.kind) {
            case 0: {
                VideoTextureView view = (VideoTextureView) first;
                String url = (String) second;
                PlaybackListener listener = view.listener;
                // If the view has no listener, the action does nothing.
                if (listener != null) {
                    String logTag = StringDecoder.DebugLog.decodeString("");
                    ((AdContainerView) listener).reportDetailedEvent(logTag, url);
                }
                break;
            }
            case 1: {
                TaskResultHandler handler = (TaskResultHandler) first;
                zze result = (zze) second;
                handler.owner.delegate.onComplete(result);
                break;
            }
            case 2: {
                EventDispatcher6 dispatcher = (EventDispatcher6) first;
                Exception error = (Exception) second;
                ErrorEventListener listener = dispatcher.listener;
                int version = ObjectsUtil.version;
                EventCollector callbacks = ((PlayerEventListener) listener).frames.callbacks;
                EventContext event = callbacks.obtain();
                // Posts a holder that wraps the obtained event together with the exception.
                callbacks.post(event, 1030, new CallbackHolder3(7, event, error));
                break;
            }
            // Every kind other than 0, 1 and 2 reaches this branch, not just the 3 set by the
            // two-argument constructor.
            default:
                ((StringDecoder.EventManager) second).setMeasurementEnabled((Boolean) first, true);
        }
    }
}
