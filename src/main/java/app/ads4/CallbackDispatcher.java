/*
 * Result callback that casts each delivered result to a connection listener and tells it that its
 * stream has started.
 */
package app.ads4;

public final class CallbackDispatcher implements ResultCallback2 {
    public final Object target;

    public CallbackDispatcher(ListenerRegistry registry, Object object, long l) {
        this.target = object;
    }

    @Override
    public final void onResult(Object o) {
        ((ConnectionListener) o).onStreamStart();
    }
}
