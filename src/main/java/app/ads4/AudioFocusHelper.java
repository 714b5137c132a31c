/*
 * Requests or abandons system audio focus based on the playing, paused and volume fields, and
 * tells a FocusListener after every change. Callers set those fields and then call updateFocus,
 * while the system calls onAudioFocusChange when focus moves.
 */
package app.ads4;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;
    public boolean hasFocus;
    public final FocusListener listener;
    public boolean paused;
    public boolean playing;
    public float volume = 1.0f;

    @Override
    public final void onAudioFocusChange(int i) {
        // Focus gain codes are positive and loss codes negative, so any gain sets hasFocus.
        this.hasFocus = i > 0;
        this.listener.onFocusChanged();
    }

    public final void updateFocus() {
        boolean z = false;
        // Focus is wanted only while playing, not paused and with volume above zero; otherwise any
        // held focus is released.
        if (!this.playing || this.paused || !(this.volume > 0.0f)) {
            if (this.hasFocus) {
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    // Abandon returns 0 on failure, so hasFocus stays true only when the release
                    // did not go through.
                    if (audioManager.abandonAudioFocus(this) == 0) {
                        z = true;
                    }
                    this.hasFocus = z;
                }
                this.listener.onFocusChanged();
            }
        } else if (!this.hasFocus) {
            AudioManager audioManager2 = this.audioManager;
            if (audioManager2 != null) {
                // Asks for focus on stream 3 with duration hint 2; only a granted result of 1
                // marks focus as held.
                if (audioManager2.requestAudioFocus(this, 3, 2) == 1) {
                    z = true;
                }
                this.hasFocus = z;
            }
            this.listener.onFocusChanged();
        }
    }

    public AudioFocusHelper(Context context, FocusListener focusListener) {
        this.audioManager = (AudioManager) context.getSystemService(StringDecoder.DebugLog.decodeString(""));
        this.listener = focusListener;
    }
}
