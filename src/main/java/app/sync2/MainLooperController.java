/*
 * LifecycleGate for the app's main thread. It owns a session tracker, a timed event logger and a
 * remote owner, each built with this controller, and creates its main-looper handler lazily.
 */
package app.sync2;

import android.os.Looper;

import app.core3.LooperHandler;

public final class MainLooperController extends LifecycleGate {
    public LooperHandler handler;
    public final SessionTracker sessionTracker = new SessionTracker(this);
    public final TimedEventLogger eventLogger = new TimedEventLogger(this);
    public final RemoteOwner remoteOwner = new RemoteOwner(this);

    public MainLooperController(AppCore appCore) {
        super(appCore);
    }

    /**
     * ensureOpen runs first; the handler is then created on the first call and reused after that.
     */
    public final void ensureHandler() {
        ensureOpen();
        if (this.handler == null) {
            this.handler = new LooperHandler(Looper.getMainLooper());
        }
    }

    /**
     * Always reports false.
     */
    @Override // app.sync2.LifecycleGate
    public final boolean isReady() {
        return false;
    }
}
