/*
 * Runnable that holds one of two deferred actions, chosen by kind. Kind 0 sends event 1010,
 * carrying the current context, through a playback engine's dispatcher. Any other kind moves a
 * frame marker's position to the stored time and logs that time at debug level.
 */
package app.ads4;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long time;

    public DispatchTask(Object target, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // For kind 0, target must be a PlaybackRef whose handle is a PlaybackEngine, or
                // these casts throw ClassCastException.
                PlaybackHandle handle = ((PlaybackRef)this.target).handle;
                int level = Util.sdkLevel;
                EventDispatcher dispatcher = ((PlaybackEngine)handle).callbacks.dispatcher;
                EventContext context = dispatcher.currentContext();
                dispatcher.send(context, 1010, new ContextEvent(context));
                return;
            // Every kind other than 0 treats target as a StringTable.EventManager.
            default:
                ((StringTable.EventManager)this.target).frameCallbacks.marker().position.update(this.time);
                StringTable.Logger logger = ((StringTable.EventManager)this.target).frameCallbacks.session().logger;
                String tag = StringTable.Decoder.decode("");
                logger.logDebug(this.time, tag);
                return;
        }
    }
}
