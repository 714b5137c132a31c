/*
 * Tracks an audio focus state and turns it into a volume multiplier for a player: state 3 gives
 * 0.2 and any other state gives 1.0. A change reaches the player in one of two ways. It is either
 * a volume refresh when the multiplier changes, or a focus request that also says whether playback
 * is active. The stored callback must be a PlayerCallback at runtime, because both paths cast it.
 */
package app.ads4;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusController
{
    public final AudioManager audioManager;
    public FocusCallback callback;
    public final FocusListener focusListener;
    public float volumeMultiplier;
    public int focusState;

    public AudioFocusController(final Context context, final Handler handler, final PlayerCallback callback) {
        this.volumeMultiplier = 1.0f;
        // requireNonNull makes construction fail at once if the system service is unavailable.
        this.audioManager = Objects.requireNonNull((AudioManager) context.getApplicationContext().getSystemService(StringTable.StringLookup.decodeString("")));
        this.callback = callback;
        this.focusListener = new FocusListener(this, handler);
        this.focusState = 0;
    }

    public final void abandonFocus() {
        // Nothing to do while no focus is held (state 0).
        if (this.focusState == 0) {
            return;
        }
        // Below API 26 the listener-based abandon call is made; from 26 up only the local state is
        // reset.
        if (DeviceInfo.sdkInt < 26) {
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
        this.setFocusState(0);
    }

    public final void setFocusState(final int focusState) {
        if (this.focusState == focusState) {
            return;
        }
        this.focusState = focusState;
        // Ducked focus plays at a reduced volume.
        final float volumeMultiplier = (focusState == 3) ? 0.2f : 1.0f;
        // Several states map to the same multiplier (for example 1 and 2 both give 1.0), so the
        // player is refreshed only when the multiplier itself changes.
        if (this.volumeMultiplier == volumeMultiplier) {
            return;
        }
        this.volumeMultiplier = volumeMultiplier;
        if (this.callback != null) {
            final PlayerCallback playerCallback = (PlayerCallback) this.callback;
            final PlayerController controller = playerCallback.controller;
            controller.setVolume(1, 2, controller.baseVolume * controller.settings.scale);
        }
    }

    public final void notifyFocusChange(final int n) {
        if (this.callback != null) {
            final PlayerCallback playerCallback = (PlayerCallback) this.callback;
            final boolean playing = playerCallback.controller.isPlaying();
            // The second argument is 2 only when playing and n is not 1; for example, playing with
            // n = -1 passes 2, and not playing passes 1.
            playerCallback.controller.requestFocus(n, (playing && n != 1) ? 2 : 1, playing);
        }
    }
}
