/*
 * Declares what a track renderer offers its caller: enabling with formats, a sample stream and
 * start positions, render calls with microsecond times, start, stop, disable and reset, replacing
 * the stream with an offset and marking it final. It also offers queries for its clock, track
 * type, state, readiness, end and stream timeline. Failing methods throw RenderingException, and
 * maybeThrowStreamError throws stream IOExceptions.
 */
package app.ads4;

import java.io.IOException;

public interface MediaTrackRenderer {

    void enable(SingletonMarker configuration, TrackFormat[] formats, TrackSampleStream stream,
                long positionUs, boolean joining, long startPositionUs) throws RenderingException;

    void render(long timeUs, long elapsedRealtimeUs) throws RenderingException;

    void disable() throws RenderingException;

    void stop();

    void reset();

    PlaybackClock getMediaClock();

    int getTrackType();

    int getState();

    void setIndex(int index);

    void replaceStream(TrackFormat[] formats, TrackSampleStream stream, long offsetUs) throws RenderingException;

    TrackSampleStream getStream();

    boolean hasReadStreamToEnd();

    void setCurrentStreamFinalTimeUs(long streamEndTimeUs) throws RenderingException;

    boolean isCurrentStreamFinal();

    void maybeThrowStreamError() throws IOException;

    boolean isReady();

    boolean isEnded();

    void start() throws RenderingException;

    void handleMessage(int messageType, Object message) throws RenderingException;

    ResultProvider getStreamTimeline();
}
