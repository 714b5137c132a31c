/*
 * Wraps a ContentTimeline and passes period and window lookups through, changing one field only.
 * Every period it fills gets isReady set to true and every window gets flagged set to true. The
 * caller's objects are filled in place and returned.
 */
package app.ads4;

public final class FlaggedTimeline extends ForwardingTimeline {
  public FlaggedTimeline(ContentTimeline timeline) {
    super(timeline);
  }

  @Override
  public TrackGroupInfo getPeriod(int periodIndex, TrackGroupInfo period, boolean setIds) {
    this.timeline.getPeriod(periodIndex, period, setIds);
    period.isReady = true;
    return period;
  }

  @Override
  public Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
    this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    window.flagged = true;
    return window;
  }
}
