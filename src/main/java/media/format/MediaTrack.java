/*
 * Mutable record for one media track that holds its URL, type, size, codec, status and failure
 * counters. getChecksum computes a hex digest of the URL on first use and caches it in the field.
 * toJson copies every field into a JSONObject. Because it reads through getChecksum and
 * getBufferSize, serializing can also store a new checksum and clamp maxBufferSize as side
 * effects.
 */
package media.format;

import app.sync2.DebugLog;

import android.text.TextUtils;

import org.json.JSONObject;

import app.util6.HexDigest;

public final class MediaTrack {
    public int bitrate;
    public int channelCount;
    public String checksum;
    public String codec;
    public double duration;
    public int errorCode;
    public int failures;
    public String language;
    public int maxBufferSize;
    public String mimeType;
    public int mode;
    public int priority;
    public long sizeBytes;
    public int status;
    public String title;
    public int trackId;
    public String url;

    public MediaTrack() {
        this.failures = 0;
        this.errorCode = 0;
        this.status = 0;
        this.mode = 0;
        // Default of 307200 bytes; getBufferSize restores this value whenever the field has gone
        // negative.
        this.maxBufferSize = 307200;
    }

    public final String getChecksum() {
        // The digest is recomputed whenever the cached value is null or empty, so clearing the
        // field forces a fresh digest on the next call.
        if (TextUtils.isEmpty(this.checksum)) {
            this.checksum = HexDigest.digestHex(this.url);
        }
        return this.checksum;
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        // A NaN or infinite duration makes put throw. The empty catch then stops filling, and only
        // the keys added before that point are returned.
        try {
            jSONObject.put(DebugLog.decodeString(""), this.trackId);
            jSONObject.put(DebugLog.decodeString(""), this.mimeType);
            jSONObject.put(DebugLog.decodeString(""), this.bitrate);
            jSONObject.put(DebugLog.decodeString(""), this.codec);
            jSONObject.put(DebugLog.decodeString(""), getChecksum());
            jSONObject.put(DebugLog.decodeString(""), this.title);
            jSONObject.put(DebugLog.decodeString(""), this.sizeBytes);
            jSONObject.put(DebugLog.decodeString(""), this.duration);
            jSONObject.put(DebugLog.decodeString(""), this.url);
            jSONObject.put(DebugLog.decodeString(""), this.language);
            jSONObject.put(DebugLog.decodeString(""), this.failures);
            jSONObject.put(DebugLog.decodeString(""), this.errorCode);
            jSONObject.put(DebugLog.decodeString(""), this.channelCount);
            jSONObject.put(DebugLog.decodeString(""), getBufferSize());
            jSONObject.put(DebugLog.decodeString(""), this.status);
            jSONObject.put(DebugLog.decodeString(""), this.mode);
            jSONObject.put(DebugLog.decodeString(""), this.priority);
        } catch (Exception unused) {
        }
        return jSONObject;
    }

    // Resets a negative size to the default and caps it at the track size.
    public final int getBufferSize() {
        if (this.maxBufferSize < 0) {
            this.maxBufferSize = 307200;
        }
        // Example: the default 307200 with sizeBytes 1000 becomes 1000, and with sizeBytes 0 it
        // becomes 0, so a track with an unset size reports a zero buffer.
        if (this.maxBufferSize > this.sizeBytes) {
            // The cast cannot overflow, because sizeBytes is below an int value on this branch.
            // The clamped value is also written back to the field.
            this.maxBufferSize = (int) this.sizeBytes;
        }
        return this.maxBufferSize;
    }
}
