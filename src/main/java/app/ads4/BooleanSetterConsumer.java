/*
 * Callback that passes a fixed boolean to setFlag on the FlagReceiver it is given.
 */
package app.ads4;

public final class BooleanSetterConsumer implements ResultCallback2 {
    public final boolean value;

    public BooleanSetterConsumer(boolean z) {
        this.value = z;
    }

    @Override
    public final void onResult(Object obj) {
        boolean z = this.value;
        ((FlagReceiver) obj).setFlag(z);
    }
}
