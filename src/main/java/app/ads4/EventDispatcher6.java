package app.ads4;

import android.os.Handler;

/**
 * Holds a {@link DispatchListener} together with a {@link Handler}.
 */
public final class EventDispatcher6 {

    public final Handler handler;
    public final DispatchListener listener;

    public EventDispatcher6(
            Handler handler, DispatchListenerImpl listener) {
        this.handler = handler;
        this.listener = listener;
    }

}
