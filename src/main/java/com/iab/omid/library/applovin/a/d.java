/*
 * Tracks the music-stream volume. Each settings change rereads the current and maximum levels,
 * passes them to c.a, and forwards the result to listener d only when it differs from the value
 * stored in e. Call a() to take and report the first reading and register; b() unregisters.
 */
package com.iab.omid.library.applovin.a;

import app.sync2.DebugLog;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class d extends ContentObserver {

    private final AudioManager b;
    private final Context a;
    private float e;
    private final c d;
    private final a c;

    public d(Handler handler, Context activity, a volumeNormalizer, c volumeListener) {
        super(handler);
        this.a = activity;
        this.b = (AudioManager) activity.getSystemService(DebugLog.decodeString(""));
        this.c = volumeNormalizer;
        this.d = volumeListener;
    }

    private boolean a(float volume) {
        // The float comparison is exact, so any change in the converted value, however small,
        // counts as new.
        return volume != e;
    }

    /** Reads the music stream volume through the normalizer. */
    private float c() {
        int currentVolume = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return c.a(currentVolume, maxVolume);
    }

    private void d() {
        d.a(e);
    }

    /** Starts observing volume change.
     * 开始监视音量变化。
     * */
    public void a() {
        // Reading before registering gives e a baseline, so the first onChange reports only a real
        // difference.
        e = c();
        d();
        a.getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void b() {
        a.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = c();
        if (a(volume)) {
            e = volume;
            d();
        }
    }
}
