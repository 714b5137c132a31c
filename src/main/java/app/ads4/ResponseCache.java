/*
 * Keeps one CacheEntry per string key, built from a SafeLockChecker's delegate and a usability
 * check controlled by a flag; every access is synchronized on the instance.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.HashMap;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ResponseCache {
    @GuardedBy("this")
    public final HashMap entries = new HashMap();

    public final synchronized void putEntry(String str, @Nullable SafeLockChecker safeLockChecker) {
        // The first entry for a key wins, so later calls with the same key change nothing.
        if (entries.containsKey(str)) {
            return;
        }
        AdMetadata adMetadata = null;
        AdMetadata adMetadata2;
        if (safeLockChecker != null) {
            try {
                // If zzl throws, the first metadata stays null and the error is dropped; zzm below
                // is handled the same way.
                adMetadata2 = safeLockChecker.delegate.zzl();
            } catch (Throwable th) {
                try {
                    throw new WrappedException(th);
                } catch (WrappedException e) {
                }
                adMetadata2 = null;
            }
        } else {
            adMetadata2 = null;
        }
        if (safeLockChecker != null) {
            try {
                adMetadata = safeLockChecker.delegate.zzm();
            } catch (Throwable th) {
                try {
                    throw new WrappedException(th);
                } catch (WrappedException e) {
                }
            }
        }
        FlagKey flagKey = FlagKeys.flagKey;
        boolean usable = false;
        // With the flag on, an entry is usable only when a checker is given and isLocked returns
        // without a WrappedException; with the flag off every entry is usable, even with a null
        // checker.
        if (((Boolean) zzba.zzc().FNpy(flagKey)).booleanValue()) {
            if (safeLockChecker != null) {
                try {
                    safeLockChecker.isLocked();
                    usable = true;
                } catch (WrappedException e) {
                }
            }
        } else {
            usable = true;
        }
        CacheEntry cacheEntry = new CacheEntry(str, adMetadata2, adMetadata, usable);
        entries.put(str, cacheEntry);
    }

    @Nullable
    public final synchronized CacheEntry getEntry(String str) {
        return (CacheEntry) entries.get(str);
    }
}
