/*
 * Lazily looks up a MessageDigest under a per-instance lock and caches it in a static field that
 * all subclasses and instances share.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public abstract class DigestProvider {
    public static MessageDigest digest;
    public final Object lock = new Object();

    public final MessageDigest getDigest() {
        synchronized (lock) {
            // After one successful lookup, every later call returns the cached object without
            // calling getInstance again.
            if (digest != null) {
                return digest;
            }
            // Two lookup attempts; the digest stays null if the algorithm is unavailable.
            for (int i = 0; i < 2; i++) {
                try {
                    digest = MessageDigest.getInstance(DebugLog.decodeString("rreg"));
                } catch (NoSuchAlgorithmException e) {
                }
            }
            // This is null when neither attempt found the algorithm; because nothing is cached,
            // the next call tries both lookups again.
            return digest;
        }
    }
}
