/*
 * Combines several ChannelFactory sources into one by fanning each call out to every source in
 * array order. open asks each source for a period with the same index and allocator and wraps the
 * results in a MediaPeriodWrapper; close hands each child back to the source at its own index.
 * prepare stores the listener and gives each source a FrameExtractor tied to this object and that
 * source's index. flush rethrows a recorded error before any source is flushed.
 */
package app.ads4;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class MultiSource implements ChannelFactory {

    public final SourceAllocator allocator;
    public final ChannelFactory[] sources;
    public final ArrayList sourceList;

    public SourceListener listener;

    public int selectedIndex;
    public Timeline outputSink;
    public AdRequestException error;

    public MultiSource(ChannelFactory... sources) {
        this.sources = sources;

        this.sourceList = new ArrayList<>(Arrays.asList(sources));
        this.allocator = new SourceAllocator();
        this.selectedIndex = -1;
    }

    @Override
    public final PeriodHandle open(int index, Allocator allocator) {
        int length = sources.length;
        PeriodHandle[] periods = new PeriodHandle[length];
        for (int i = 0; i < length; i++) {
            periods[i] = sources[i].open(index, allocator);
        }
        return new MediaPeriodWrapper(periods);
    }

    @Override
    public final void close(PeriodHandle period) {
        MediaPeriodWrapper periodWrapper = (MediaPeriodWrapper) period;
        for (int index = 0; index < sources.length; index++) {
            // Assumes the period came from this object's open, so childPeriods lines up with
            // sources by index.
            sources[index].close(periodWrapper.childPeriods[index]);
        }
    }

    @Override
    public final void flush() throws IOException {
        if (error != null) {
            throw error;
        }
        for (ChannelFactory source : sources) {
            source.flush();
        }
    }

    @Override
    public final void reset() {
        for (ChannelFactory source : sources) {
            source.reset();
        }
    }

    @Override
    public final void prepare(InvalidationListener mediaSourceInvalidationListener, SourceListener listener) {
        this.listener = listener;
        for (int index = 0; index < sources.length; index++) {
            sources[index].prepare(mediaSourceInvalidationListener, new FrameExtractor(this, index));
        }
    }
}
