/*
 * Wraps a ChildOptions timeline and hides two uids. The given period uid is reported as the shared
 * PLACEHOLDER object, and the given window uid as Window2.UNSET_UID. Lookups by PLACEHOLDER are
 * mapped back to the real period uid, so getUidOfPeriod and getIndexOfPeriod round-trip. All other
 * data comes unchanged from the wrapped timeline.
 */
package app.ads4;

public final class PlaceholderTimeline extends ForwardingTimeline {
  // Reported in place of the period uid given at construction.
  public static final Object PLACEHOLDER = new Object();
  public final Object periodUid;
  public final Object windowUid;

  public PlaceholderTimeline(ChildOptions timeline, Object windowUid, Object periodUid) {
    super(timeline);
    this.windowUid = windowUid;
    this.periodUid = periodUid;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    ChildOptions timeline = this.timeline;
    // With a null periodUid there is nothing to map back, so PLACEHOLDER is looked up as itself.
    if (PLACEHOLDER.equals(uid) && this.periodUid != null) {
      uid = this.periodUid;
    }
    return timeline.getIndexOfPeriod(uid);
  }

  @Override
  public TrackGroupInfo getPeriod(int periodIndex, TrackGroupInfo period, boolean setIds) {
    this.timeline.getPeriod(periodIndex, period, setIds);
    // The tag is replaced only when setIds is true; otherwise it stays as the inner timeline wrote
    // it.
    if (Util.equals(period.tag, this.periodUid) && setIds) {
      period.tag = PLACEHOLDER;
    }
    return period;
  }

  @Override
  public Object getUidOfPeriod(int periodIndex) {
    Object uidOfPeriod = this.timeline.getUidOfPeriod(periodIndex);
    // For example, with periodUid U the period whose uid is U reports PLACEHOLDER, and
    // getIndexOfPeriod(PLACEHOLDER) turns that back into U.
    return !Util.equals(uidOfPeriod, this.periodUid) ? uidOfPeriod : PLACEHOLDER;
  }

  @Override
  public Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
    this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    if (Util.equals(window.uid, this.windowUid)) {
      window.uid = Window2.UNSET_UID;
    }
    return window;
  }
}
