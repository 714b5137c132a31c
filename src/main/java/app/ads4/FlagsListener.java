/*
 * Handles a map of string flags. One entry, if present, is removed and parsed as a boolean that
 * can clear disk and file caches, update the stored settings and delete a database, with each step
 * gated by its own flag. All remaining entries are then copied into a Bundle and, when another
 * flag allows it, handed to the remote module client.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FlagsListener implements FlagHandler {
    public final zzj settings;
    public final Context context;

    public FlagsListener(Context context) {
        // The settings object is fetched once here and reused for every call.
        this.settings = zzt.zzo().getSettings();
        this.context = context;
    }

    @Override
    public final void handleFlags(HashMap flags) {
        // An empty map returns at once, so nothing is cleared or sent.
        if (flags.isEmpty()) {
            return;
        }
        String debug = (String) flags.get(Strings.DebugLog.decodeString(""));
        if (debug != null) {
            // Boolean.parseBoolean yields true only for "true" in any case, and any other text
            // counts as false.
            boolean debugEnabled = Boolean.parseBoolean(debug);
            // The entry is removed before the rest are bundled, so it is never forwarded.
            flags.remove(Strings.DebugLog.decodeString(""));
            if (debugEnabled) {
                try {
                    if (((Boolean) zzba.zzc().get(FlagRegistry.hashFlag)).booleanValue()) {
                        HashHolder hashHolder = DiskCacheManager.get(this.context);

                        // Both keys are removed while holding the DiskCacheManager class lock.
                        synchronized (DiskCacheManager.class) {
                            hashHolder.cacheStore.remove(hashHolder.primaryKey);
                            hashHolder.cacheStore.remove(hashHolder.secondaryKey);
                        }
                    }

                    if (((Boolean) zzba.zzc().get(FlagRegistry.cacheFlag)).booleanValue()) {
                        FileCacheManager clearCaches = FileCacheManager.get(this.context);
                        // clear() runs whenever the cache flag is on, and each of the two further
                        // removals also needs its own flag.
                        clearCaches.clear();
                        if (((Boolean) zzba.zzc().get(FlagRegistry.clearCacheFlag)).booleanValue()) {
                            FileCacheManager get = FileCacheManager.get(this.context);
                            get.store.remove(Strings.DebugLog.decodeString(""));
                        }

                        if (((Boolean) zzba.zzc().get(FlagRegistry.secondClearFlag)).booleanValue()) {
                            FileCacheManager instance2 = FileCacheManager.get(this.context);
                            instance2.store.remove(Strings.DebugLog.decodeString(""));
                        }
                    }
                } catch (IOException ioException) {
                    zzt.zzo().logException(Strings.DebugLog.decodeString(""), ioException);
                }
            }

            if (((Boolean) zzba.zzc().get(FlagRegistry.enabledFlagTen)).booleanValue()) {
                // The settings receive the parsed value whether it is true or false, while the
                // database is deleted only when it is true.
                this.settings.zzH(debugEnabled);
                if (((Boolean) zzba.zzc().get(FlagRegistry.deleteDbFlag)).booleanValue() && debugEnabled) {
                    this.context.deleteDatabase(Strings.DebugLog.decodeString(""));
                }
            }
        }

        Bundle flagBundle = new Bundle();
        Iterator<Map.Entry> iterator = flags.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            // Each key and value is cast to String, so a non-string entry throws
            // ClassCastException here.
            flagBundle.putString((String) entry.getKey(), (String) entry.getValue());
        }

        if (((Boolean) zzba.zzc().get(FlagRegistry.enabledFlagSeven)).booleanValue()) {
            RemoteModuleClient ltb = zzt.zzn();
            // getClass() makes a null client fail with NullPointerException before the bundle is
            // queued.
            ltb.getClass();
            ltb.runOrQueue(new BundleWrapper(flagBundle), Strings.DebugLog.decodeString(""));
        }
    }
}
