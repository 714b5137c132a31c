/*
 * Holds a Handler bound to the looper of the thread that builds it, together with an
 * AudioTrackCallback for its AudioOutput. The callback is created last, from this object, after
 * handler is set.
 */
package app.ads4;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder {
    public final Handler handler;
    public final AudioOutput owner;
    public final AudioTrackCallback callback;

    public HandlerHolder(AudioOutput owner) {
        this.owner = owner;
        // Looper.myLooper is null on a thread without a looper, so this object must be constructed
        // on a looper thread.
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper);
        this.handler = handler;
        AudioTrackCallback cb = new AudioTrackCallback(this);
        this.callback = cb;
    }
}
