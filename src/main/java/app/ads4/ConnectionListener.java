/*
 * Callback interface through which a connection passes its events to one listener: go-away,
 * priority, window update, settings and their acknowledgement, ping, stream start and reset,
 * received headers, frame data and extracted frames, ready requests, and I/O errors.
 */
package app.ads4;

import java.io.IOException;

public interface ConnectionListener {
    void onGoAway(GoAwayInfo info);

    void onPriorityUpdate(PriorityInfo info);

    void onFrameData(CacheKey key);

    void onWindowUpdate(int value);

    void onRequestReady(PlaybackSession session, SeekTableHolder holder);

    void onFrameExtracted(EventContext context, FrameExtractor extractor);

    void onHeadersReceived(EventContext context, int count, long size);

    void onStreamReset(int value);

    void onSettingsAck(AdSettings2 settings);

    void onSettingsReceived(AdSettings2 settings);

    void onStreamStart();

    void onPing(int value);

    void onConnectionError(IOException error);
}
