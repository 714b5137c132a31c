/*
 * Supplies platform-backed timing pieces: createHandler wraps an Android Handler bound to the
 * given looper and callback, and elapsedRealtime returns SystemClock's milliseconds since boot.
 */
package app.ads4;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class SystemHandlerFactory implements ClockFactory {

    @Override
    public final HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
