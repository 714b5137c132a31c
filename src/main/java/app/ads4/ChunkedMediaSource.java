/*
 * Sets up MediaSourceBase for a FLAC stream from its stream info, passing an estimated
 * bytes-per-frame and a minimum frame size of at least 6.
 */
package app.ads4;

public final class ChunkedMediaSource extends MediaSourceBase {
    public ChunkedMediaSource(FlacStreamInfo flacStreamInfo, int i, long j, long j2) {
        super(new FlacFrameReader(flacStreamInfo, 1), new PendingRequest(flacStreamInfo, i), flacStreamInfo.getDurationUs(), flacStreamInfo.totalSamples, j, j2, computeApproxBytesPerFrame(flacStreamInfo), Math.max(6, flacStreamInfo.minFrameSize));
    }

    private static long computeApproxBytesPerFrame(FlacStreamInfo flacStreamInfo) {
        // With a known maxFrameSize the estimate is the midpoint plus one, so min 10 and max 20
        // give 16. Otherwise it takes the block size times channels times bits, divided by 8, plus
        // 64, where 4096, 2 and 16 give 16448.
        if (flacStreamInfo.maxFrameSize > 0) {
            return (((long) flacStreamInfo.maxFrameSize + flacStreamInfo.minFrameSize) / 2) + 1;
        }
        long i = flacStreamInfo.minBlockSize == flacStreamInfo.maxBlockSize && flacStreamInfo.minBlockSize > 0 ? flacStreamInfo.minBlockSize : 4096L;
        return ((i * flacStreamInfo.channels) * flacStreamInfo.bitsPerSample) / 8 + 64;
    }
}
