/*
 * Callback that sets the muted state of the PlaybackController it receives to the flag fixed at
 * construction.
 */
package app.ads4;

public final class BooleanCallback implements Callback2 {
    public final boolean value;

    public BooleanCallback(boolean value) {
        this.value = value;
    }

    @Override // app.ads4.Callback2
    public final void onResult(Object obj) {
        ((PlaybackController) obj).setMuted(this.value);
    }
}
