/*
 * Abstract base over periods and windows: subclasses supply counts and fill period and window
 * objects, and isEmpty means there are no windows.
 */
package app.ads4;

public abstract class Timeline {
    public static final EmptyTimeline2 emptyPeriod = new EmptyTimeline2();

    public abstract int getIndexOfPeriod(Object obj);

    public abstract int getPeriodCount();

    public abstract TimedValue2 getPeriod(int index, TimedValue2 period, boolean flag);

    public abstract int getWindowCount();

    public abstract Window populateWindow(int index, Window window);

    public final Window getWindow(int index, Window window) {
        return populateWindow(index, window);
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /**
     * Any periodIndex other than 0 returns periodIndex + 1. At 0 the target window depends on
     * mode: mode 0 picks 1, or -1 when there is one window; mode 1 picks 0; mode 2 picks 0 when
     * there is one window, else 1; other modes throw. A target of -1 returns -1; otherwise that
     * window is populated and 0 is returned. Example: periodIndex 0, mode 0 and three windows
     * populate window 1 and return 0.
     */
    public final int nextWindowIndex(int periodIndex, TimedValue2 period, Window window, int mode) {
        getPeriod(periodIndex, period, false);
        populateWindow(0, window);
        int nextIndex = 1;
        if (periodIndex == 0) {
            if (mode != 0) {
                if (mode != 1) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    if (getWindowCount() - 1 == 0) {
                        nextIndex = 0;
                    }
                } else {
                    nextIndex = 0;
                }
            } else if (getWindowCount() - 1 == 0) {
                nextIndex = -1;
            }
            if (nextIndex == -1) {
                return -1;
            }
            populateWindow(nextIndex, window);
            return 0;
        }
        return periodIndex + 1;
    }
}
