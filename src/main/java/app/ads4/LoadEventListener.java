/*
 * Callbacks for when a load starts, completes, is canceled or fails, and for when upstream data is
 * discarded. The error callback also receives the IOException and whether the load was canceled.
 */
package app.ads4;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadCanceled(int eventTime, MediaPeriod mediaPeriod, ProcessCallback processCallback, FrameExtractor frameExtractor);

    void onLoadCompleted(int eventTime, MediaPeriod mediaPeriod, ProcessCallback processCallback, FrameExtractor frameExtractor);

    void onLoadStarted(int eventTime, MediaPeriod mediaPeriod, ProcessCallback processCallback, FrameExtractor frameExtractor);

    void onLoadError(int eventTime, MediaPeriod mediaPeriod, ProcessCallback processCallback, FrameExtractor frameExtractor, IOException ioException, boolean wasCanceled);

    void onUpstreamDiscarded(int eventTime, MediaPeriod mediaPeriod, FrameExtractor frameExtractor);
}
