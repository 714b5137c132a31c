/*
 * Keeps a random UUID identifier in preferences together with the time it was last renewed. It
 * issues a new one once the caller's time-to-live has passed. Both values live under
 * caller-supplied keys in a process-wide PreferenceStore that is created lazily on first use.
 */
package app.ads4;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class IdentifierStore {
    public final String idKey;
    public final PreferenceStore prefs;
    public final String timeKey;
    public final String errorTag;

    public IdentifierStore(Context context, String prefName, String timeKey, String errorTag) {
        // The context of whichever instance is built first creates the shared store. Contexts
        // passed by later instances are not used for it.
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = new PreferenceStore(context);
        }
        prefs = PreferenceStore.instance;
        this.idKey = prefName;
        this.timeKey = timeKey;
        this.errorTag = errorTag;
    }

    public final String getOrCreateId(long ttl, boolean create) throws IOException {
        long now = System.currentTimeMillis();
        if (now < 0) {
            throw new IllegalStateException(errorTag.concat(Strings.StringDecoder.decodeString("")));
        }
        long lastRenewal = prefs.prefs.getLong(timeKey, -1L);
        // A stored value of -1 means no renewal time exists, so expiry is not checked. If the
        // clock is behind the stored time, the timestamp is reset to now and the stored id is
        // kept. For example, with stored 1000 and ttl 500, now 1600 renews the id while now 1200
        // keeps it.
        if (lastRenewal != -1) {
            if (now < lastRenewal) {
                prefs.storeTimestamp(now, timeKey);
            } else if (now >= lastRenewal + ttl) {
                return createId();
            }
        }
        String identifier = prefs.prefs.getString(idKey, null);
        if (identifier == null && !create) {
            return createId();
        }
        return identifier;
    }

    public final String createId() throws IOException {
        long now = System.currentTimeMillis();
        if (now < 0) {
            throw new IllegalStateException(errorTag.concat(Strings.StringDecoder.decodeString("")));
        }

        // The timestamp and id are written as a pair, so the next getOrCreateId measures age from
        // this creation.
        String newId = UUID.randomUUID().toString();
        prefs.storeTimestamp(now, timeKey);
        prefs.storeString(newId, idKey);
        return newId;
    }
}
