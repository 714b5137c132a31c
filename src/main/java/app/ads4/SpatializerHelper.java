/*
 * Wraps Android's Spatializer. create obtains the spatializer from the audio manager.
 * canSpatialize builds an AudioFormat from ad settings and asks whether audio with the holder's
 * attributes can be spatialized. addListener and release register and remove a state-change
 * listener delivered through a Handler on a given Looper. The listener and handler fields are set
 * together and cleared together, so at most one listener is registered at a time.
 */
package app.ads4;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

public final class SpatializerHelper {
    public final boolean immersive;
    public final Spatializer spatializer;
    public SpatializerListener listener;
    public Handler handler;

    public static SpatializerHelper create(Context context) {
        // Returns null when the system service lookup yields no AudioManager.
        AudioManager manager = (AudioManager) context.getSystemService(StringDecoder.DebugLog.decodeString(""));
        if (manager != null) {
            return new SpatializerHelper(manager.getSpatializer());
        }
        return null;
    }

    public final boolean canSpatialize(SharedStateHolder holder, AdSettings2 settings) {
        // When the placement equals a decoded constant and refreshRate is 16, the channel count is
        // 12; otherwise refreshRate is used as the channel count unchanged.
        int channelCount = StringDecoder.DebugLog.decodeString("").equals(settings.placement) && settings.refreshRate == 16 ? 12 : settings.refreshRate;
        // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT.
        AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder().setEncoding(2).setChannelMask(Util.toChannelMask(channelCount));
        int sampleRate = settings.cacheTtl;
        // A cacheTtl of -1 sets no rate, so the builder's default sample rate is kept.
        if (sampleRate != -1) {
            audioFormatBuilder.setSampleRate(sampleRate);
        }
        return spatializer.canBeSpatialized(holder.getState().state, audioFormatBuilder.build());
    }

    public SpatializerHelper(Spatializer spatializer) {
        this.spatializer = spatializer;
        // Any immersive audio level other than zero counts as immersive; the value is read once,
        // at construction.
        this.immersive = spatializer.getImmersiveAudioLevel() != 0;
    }

    public final boolean isEnabled() {
        return spatializer.isEnabled();
    }

    public final boolean isAvailable() {
        return spatializer.isAvailable();
    }

    public final void addListener(Flags flags, Looper looper) {
        // Returns early if either field is set, so repeated calls do not register a second
        // listener.
        if (listener != null || handler != null) {
            return;
        }
        Spatializer spatializer = this.spatializer;
        listener = new SpatializerListener(flags);
        Handler handler = new Handler(looper);
        this.handler = handler;

        // The listener is registered with an executor built around the handler created for the
        // given looper.
        spatializer.addOnSpatializerStateChangedListener(
                new HandlerExecutor(1, handler), listener
        );
    }

    public final void release() {
        if (listener == null || handler == null) {
            return;
        }
        spatializer.removeOnSpatializerStateChangedListener(listener);
        // Drops any callbacks still queued on the handler so that none arrive after release.
        handler.removeCallbacksAndMessages((Object) null);
        handler = null;
        listener = null;
    }
}
