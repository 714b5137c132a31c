/*
 * Callback that passes a fixed int to onStreamReset on the ConnectionListener it is given.
 */
package app.ads4;

public final class IntSetterConsumer implements ResultCallback2 {
    public final int value;

    public IntSetterConsumer(StreamSession session, int i) {
        this.value = i;
    }

    @Override
    public final void onResult(Object obj) {
        ((ConnectionListener) obj).onStreamReset(this.value);
    }
}
