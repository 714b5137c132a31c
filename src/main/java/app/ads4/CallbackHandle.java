/*
 * Holds a Listener together with a Handler, plus a mutable released flag that starts false.
 */
package app.ads4;

import android.os.Handler;

public final class CallbackHandle {
    public final Listener callback;
    public final Handler handler;
    public boolean released;

    public CallbackHandle(Handler handler, Listener listener) {
        this.handler = handler;
        this.callback = listener;
    }
}
