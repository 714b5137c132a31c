/*
 * Serializable session that pairs a primary MediaTrack and an optional secondary one with state
 * codes, counters, timeouts and a property map. Each track accessor delegates to the secondary
 * only when isSecondaryReady holds. Otherwise it uses the primary, and a null primary yields 0,
 * null or idle. The property map is read and written only under the object's monitor, while the
 * other fields have no locking.
 */
package media.format;

import java.io.Serializable;
import java.util.HashMap;

public final class TrackSession implements Serializable {
    public int errorCount;
    public int frameCount;
    public int retryCount;
    public MediaTrack primary;
    public MediaTrack secondary;
    public int sourceState = 0;
    public int targetState = 0;
    public boolean paused = false;
    /**
     * Guarded by the synchronized setProperty and getProperty; a caller that reads the public
     * field directly bypasses that lock.
     */
    public final HashMap<String, Object> properties = new HashMap<>();
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public int writeTimeout = 10000;
    public int attempts = 0;
    public String name;
    public long timeStamp;

    public final int getBufferSize() {
        if (isSecondaryReady()) {
            return this.secondary.getBufferSize();
        }
        MediaTrack mediaTrack = this.primary;
        // A session without a primary track reports a buffer size of 0.
        return mediaTrack != null ? mediaTrack.getBufferSize() : 0;
    }

    public TrackSession(String name, MediaTrack primary, MediaTrack secondary, int sourceState, int targetState) {
        this.name = name;
        this.primary = primary;
        this.secondary = secondary;
        this.sourceState = sourceState;
        this.targetState = targetState;
    }

    public final synchronized void setProperty(String key, Object obj) {
        this.properties.put(key, obj);
    }

    public final boolean isIdle() {
        if (isSecondaryReady()) {
            if (this.secondary.status == 0) {
                return true;
            }
            return false;
        }
        MediaTrack mediaTrack = this.primary;
        // A missing primary counts as idle, as does a status of 0.
        if (mediaTrack == null || mediaTrack.status == 0) {
            return true;
        }
        return false;
    }

    public final String getUrl() {
        if (isSecondaryReady()) {
            return this.secondary.url;
        }
        MediaTrack mediaTrack = this.primary;
        if (mediaTrack != null) {
            return mediaTrack.url;
        }
        return null;
    }

    public final String getChecksum() {
        if (isSecondaryReady()) {
            return this.secondary.getChecksum();
        }
        MediaTrack mediaTrack = this.primary;
        if (mediaTrack != null) {
            return mediaTrack.getChecksum();
        }
        return null;
    }

    public final synchronized Object getProperty(String key) {
        return this.properties.get(key);
    }

    public final boolean isSecondaryReady() {
        // Example: states 1 and 1 with a secondary track select the secondary. States 1 and 0 fall
        // back to the primary even when a secondary exists.
        return this.sourceState == 1 && this.targetState == 1 && this.secondary != null;
    }
}
