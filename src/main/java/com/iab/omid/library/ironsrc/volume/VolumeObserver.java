/*
 * Reports the media volume as a normalized float to a callback, first at registration and then
 * whenever a system setting change moves it. register reads and reports the current value before
 * subscribing to Settings.System. onChange re-reads on every change there but calls back only when
 * the normalized value differs from the last one reported. unregister stops the updates.
 */
package com.iab.omid.library.ironsrc.volume;

import app.sync2.DebugLog;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    private final Context context;
    private final AudioManager audioManager;
    private final VolumeNormalizer normalizer;
    private final VolumeCallback callback;
    private float currentVolume;

    public VolumeObserver(Handler handler, Context context, VolumeNormalizer volumeNormalizer, VolumeCallback volumeCallback) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(
                DebugLog.decodeString(""));
        this.normalizer = volumeNormalizer;
        this.callback = volumeCallback;
    }

    private boolean isVolumeChanged(float f) {
        return f != this.currentVolume;
    }

    private float readNormalizedVolume() {
        // Stream 3 is AudioManager.STREAM_MUSIC; its current level and maximum are handed to the
        // normalizer.
        int streamVolume = this.audioManager.getStreamVolume(3);
        return this.normalizer.normalize(streamVolume, this.audioManager.getStreamMaxVolume(3));
    }

    private void notifyCallback() {
        this.callback.onVolumeChanged(this.currentVolume);
    }

    public final void register() {
        this.currentVolume = readNormalizedVolume();
        notifyCallback();
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public final void unregister() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        float readNormalizedVolume = readNormalizedVolume();
        // Settings.System changes that leave the volume unchanged are filtered out here by exact
        // float comparison.
        if (isVolumeChanged(readNormalizedVolume)) {
            this.currentVolume = readNormalizedVolume;
            notifyCallback();
        }
    }
}
