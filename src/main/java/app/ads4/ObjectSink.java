/*
 * Result callback for ConnectionListener values. In either mode, onResult casts its argument to
 * ConnectionListener, so a non-null argument of any other type throws ClassCastException.
 */
package app.ads4;

public final class ObjectSink implements ResultCallback2 {
    public final int mode;

    @Override
    public final void onResult(Object param) {
        switch (mode) {
            default: {
                ConnectionListener listener = (ConnectionListener) param;
                return;
            }
            case 0: {
                ConnectionListener listener = (ConnectionListener) param;
                return;
            }
        }
    }

    public ObjectSink(int mode) {
        this.mode = 0;
    }

    public ObjectSink() {
        this.mode = 1;
    }
}
