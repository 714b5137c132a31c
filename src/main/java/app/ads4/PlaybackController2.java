/*
 * Contract for a playback component that takes renderers and track selections, reports its
 * position and media clock, and is started, stopped, flushed and released.
 */
package app.ads4;

public interface PlaybackController2 {
    void configureTracks(BaseRenderer[] renderers, TrackSelection[] trackSelectionArr);

    void flush();

    MediaClock getMediaClock();

    long getPosition();

    boolean hasBufferedFrame(long j, float f);

    void release();

    boolean shouldStart(long j, float f, boolean z, long j2);

    void start();

    void stop();
}
