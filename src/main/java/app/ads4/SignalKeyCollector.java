/*
 * Builds cache-key strings from a pool id, a width and a timestamp joined by a fixed separator,
 * then adds an optional suffix and, behind a flag, a scale factor. Each result is appended to a
 * synchronized list. Two flags come from zzba's config: enabled is read once at construction, and
 * the scale flag is read on every addCacheKey call.
 */
package app.ads4;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SignalKeyCollector {
    public final List keys;
    public final Clocks.Clock signalKeyBuilder;
    public final AdEventReporter reporter;
    public final boolean enabled;
    public final AdStateStore stateStore;
    public final Preloader preloader;

    public SignalKeyCollector(Clocks.Clock signalKeyBuilder, AdEventReporter reporter, AdStateStore stateStore, Preloader preloader) {
        // A synchronized list allows addCacheKey from several threads. Iterating keys still
        // requires locking the list itself.
        this.keys = Collections.synchronizedList(new ArrayList());
        this.signalKeyBuilder = signalKeyBuilder;
        this.reporter = reporter;
        this.enabled = ((Boolean) zzba.zzc().get(AdFlags.enabledFlag)).booleanValue();
        this.stateStore = stateStore;
        this.preloader = preloader;
    }

    public static void addCacheKey(SignalKeyCollector signalKeyCollector, String poolId, int width, long timestamp, String suffix, Integer scaleFactor) {
        String key = (com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(poolId))
                .append(StringDecoder.DebugLog.decodeString("jw==")).
                append(width).append(StringDecoder.DebugLog.decodeString("jw==")).append(timestamp).toString();
        // A null or empty suffix skips this step, since TextUtils.isEmpty treats both the same
        // way.
        if (!TextUtils.isEmpty(suffix)) {
            key = MessageFormat.ColorMath.format("jw==", (com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(key)), suffix);
        }
        String baseKey = key;
        boolean includeScale = ((Boolean) zzba.zzc().get(AdFlags.disabledFlagFortyFive)).booleanValue();
        String result;
        // The scale factor is appended only when the flag is on, scaleFactor is non-null and a
        // suffix was given. With a null scaleFactor, the key stays as built above.
        if (includeScale && scaleFactor != null && !TextUtils.isEmpty(suffix)) {
            result = (com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(baseKey)).append(StringDecoder.DebugLog.decodeString("jw==")).
                    append(scaleFactor).toString();
        } else {
            result = baseKey;
        }
        // Nothing checks for duplicates, so equal inputs add the same key twice.
        signalKeyCollector.keys.add(result);
    }
}
