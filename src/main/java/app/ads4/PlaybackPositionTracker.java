/*
 * Tracks playback-position state for an AudioTrack and sets a microsecond interval for each state;
 * the constructor starts in state 0.
 */
package app.ads4;

import android.media.AudioTrack;

public final class PlaybackPositionTracker {

    public int state;
    public long lastFramePosition;
    public long framePosition;
    public long sleepIntervalUs;
    public long startTimeUs;

    public final TrackTimestamp timestampHelper;

    public PlaybackPositionTracker(AudioTrack track) {
        int version = Util.DEFAULT_VALUE;
        this.timestampHelper = new TrackTimestamp(track);
        setState(0);
    }

    /**
     * For example, state 0 resets the positions and start time and uses 10 ms, state 1 uses 10 ms,
     * states 2 and 3 use 10 s, and any other state uses 500 ms.
     */
    public final void setState(int newState) {
        this.state = newState;
        if (newState == 0) {
            this.framePosition = 0L;
            this.lastFramePosition = -1L;
            // The start time is in microseconds: nanoTime divided by 1000.
            this.startTimeUs = System.nanoTime() / 1000L;
            this.sleepIntervalUs = 10000L;
        } else if (newState == 1) {
            this.sleepIntervalUs = 10000L;
        } else {
            this.sleepIntervalUs = newState == 2 || newState == 3 ? 10000000L : 500000L;
        }
    }

}
