/*
 * Callback that calls setEnabled, with the boolean fixed at construction, on the
 * PlaybackController it receives.
 */
package app.ads4;

public final class BooleanConsumer implements Callback2 {
    public final boolean boolValue;

    public BooleanConsumer(boolean z) {
        this.boolValue = z;
    }

    @Override
    public final void accept(Object obj) {
        boolean z = this.boolValue;
        ((PlaybackController) obj).setEnabled(z);
    }
}
