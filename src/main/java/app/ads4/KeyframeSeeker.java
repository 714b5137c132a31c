/*
 * Hands out a single pending stream position found by a seek. setSeekTarget picks an entry from
 * the seek table, and the next readPosition returns it once in encoded form and then clears it.
 * createSeekPoints builds a SeekMapImpl from the stream info and pendingTimeUs.
 */
package app.ads4;

public final class KeyframeSeeker implements SeekMap {
    public final FlacStreamInfo timestamps;
    public final SeekTableHolder seekTableHolder;
    public long pendingTimeUs;
    public long lastOutputTimeUs;

    public KeyframeSeeker(FlacStreamInfo timestamps, SeekTableHolder seekTableHolder) {
        this.timestamps = timestamps;
        this.seekTableHolder = seekTableHolder;
        this.pendingTimeUs = -1L;
        this.lastOutputTimeUs = -1L;
    }

    @Override
    public final long readPosition(DefaultExtractorInput input) {
        // The stored position is returned as -(position + 2), for example 100 becomes -102. It is
        // then reset, so later calls return -1 until a new target is set.
        long position = this.lastOutputTimeUs;
        if (position >= 0) {
            this.lastOutputTimeUs = -1L;
            return -(position + 2L);
        }
        return -1L;
    }

    @Override
    public final SeekPoint createSeekPoints() {
        // pendingTimeUs must have been set to a value other than -1 first.
        Preconditions2.checkState(this.pendingTimeUs != -1);
        return new SeekMapImpl(this.timestamps, this.pendingTimeUs);
    }

    @Override
    public final void setSeekTarget(long deltaFrames) {
        long[] deltaFrames2 = (long[]) this.seekTableHolder.values;
        // The table entry found by Util.binarySearch for the target becomes the position that
        // readPosition hands out next.
        int index = Util.binarySearch(deltaFrames2, deltaFrames, true);
        this.lastOutputTimeUs = deltaFrames2[index];
    }
}
