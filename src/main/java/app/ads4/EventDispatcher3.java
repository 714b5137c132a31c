/*
 * Turns each SignalCallbacks event into a task and hands it to the inherited dispatch of the
 * parent built from the constructor's Set. The three plain events use distinct task types with
 * codes 11, 5 and 9, and errors carry the throwable along with the event.
 */
package app.ads4;

import java.util.Set;

public final class EventDispatcher3 extends EventDispatcher2 implements SignalCallbacks {
    public EventDispatcher3(Set set) {
        super(set);
    }

    @Override
    public final void onFirstEvent(SignalEvent signalEvent) {
        dispatch(new SignalTask(signalEvent, 11));
    }

    @Override
    public final void onSecondEvent(SignalEvent signalEvent) {
        dispatch(new SignalTask2(signalEvent, 5));
    }

    @Override
    public final void onThirdEvent(SignalEvent signalEvent) {
        dispatch(new ConfigTask.ContextRunnable(signalEvent, 9));
    }

    @Override
    public final void onErrorEvent(SignalEvent signalEvent, Throwable th) {
        dispatch(new ByteArrayStreamSupplier(signalEvent, th));
    }
}
