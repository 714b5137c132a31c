/*
 * A timeline with no windows and no periods: both counts are zero, any window or period lookup
 * throws IndexOutOfBoundsException, and every uid lookup returns -1.
 */
package app.ads4;

public final class EmptyTimeline2 extends MediaTimeline {
    @Override
    public int getWindowCount() {
        return 0;
    }

    @Override
    public TimelineWindow populateWindow(int windowIndex, TimelineWindow window) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
        return 0;
    }

    @Override
    public TimedValue2 getPeriod(int periodIndex, TimedValue2 period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return -1;
    }
}
