/*
 * Carries one batch of ad playback measurements from construction to a background run. The
 * constructor only copies ten values; run turns the nine measurements into a map of string keys to
 * string values and hands it to LoadStrategy.send with the stored sink. Since all fields are
 * final, the same task can be run more than once and sends the same values each time.
 */
package app.ads4;

import androidx.appcompat.widget.dq8R;

import java.util.HashMap;

public final class SignalUploadTask implements Runnable {
    public final LoadStrategy sink;
    public final String sessionId;
    public final String label;
    public final int width;
    public final int height;
    public final long startTime;
    public final long endTime;
    public final boolean muted;
    public final int volume;
    public final int position;

    public SignalUploadTask(LoadStrategy sink, String sessionId, String label,
                            int width, int height, long startTime, long endTime,
                            boolean muted, int volume, int position) {
        this.sink = sink;
        this.sessionId = sessionId;
        this.label = label;
        this.width = width;
        this.height = height;
        this.startTime = startTime;
        this.endTime = endTime;
        this.muted = muted;
        this.volume = volume;
        this.position = position;
    }

    @Override
    public final void run() {
        // Every value is stored as a string: ints and longs go through toString, the boolean
        // through one of two decoded words.
        HashMap params = new HashMap();
        String sessionKey = StringDecoder.DebugLog.decodeString("");
        // The session id's key is produced by dq8R.ufoLg, which also receives the map and the
        // decoded key rather than the decoded key being used directly.
        params.put(dq8R.ufoLg("", params, sessionKey, ""), this.sessionId);
        String labelKey = StringDecoder.DebugLog.decodeString("");
        params.put(labelKey, this.label);
        String widthKey = StringDecoder.DebugLog.decodeString("");
        params.put(widthKey, Integer.toString(this.width));
        String heightKey = StringDecoder.DebugLog.decodeString("");
        params.put(heightKey, Integer.toString(this.height));
        String startKey = StringDecoder.DebugLog.decodeString("");
        params.put(startKey, Long.toString(this.startTime));
        String endKey = StringDecoder.DebugLog.decodeString("");
        params.put(endKey, Long.toString(this.endTime));
        // Written as true != muted, so the first decoded word is used when muted is false and the
        // second when it is true.
        String mutedValue = true != this.muted ? StringDecoder.DebugLog.decodeString("") : StringDecoder.DebugLog.decodeString("");
        String mutedKey = StringDecoder.DebugLog.decodeString("");
        params.put(mutedKey, mutedValue);
        String volumeKey = StringDecoder.DebugLog.decodeString("");
        params.put(volumeKey, Integer.toString(this.volume));
        String positionKey = StringDecoder.DebugLog.decodeString("");
        params.put(positionKey, Integer.toString(this.position));
        StringDecoder.DebugLog.decodeString("");
        // The map is passed to the sink only after all nine entries are present.
        LoadStrategy.send(this.sink, params);
    }
}
