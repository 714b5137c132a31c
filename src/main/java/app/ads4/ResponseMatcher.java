/*
 * Picks which media period in a list matches a playback session's current position, and keeps a
 * map from a few tracked periods to the timeline that still contains them. findMatch and matches
 * are static lookups. computeRoutes rebuilds routes from specs, or from the primary, last and
 * fallback periods when specs is empty, and keeps a period's old timeline when the new one no
 * longer holds it.
 */
package app.ads4;

public final class ResponseMatcher {
    public BoxData specs;
    public MediaPeriod lastSpec;
    public MediaPeriod primarySpec;
    public MediaPeriod fallbackSpec;
    public ImmutableMapImpl routes;
    public final TrackGroupInfo owner;

    public ResponseMatcher(TrackGroupInfo owner) {
        this.owner = owner;
        // reading the static field makes sure BoxData is initialized
        BoxBase base = BoxData.BASE;
        // Both collections start empty, so a first computeRoutes uses the primary, last and
        // fallback periods.
        this.specs = ArrayBackedList.EMPTY;
        this.routes = ImmutableMapImpl.EMPTY;
    }

    /**
     * Uses the uid of the session's current period, or null for an empty timeline, and returns the
     * first list entry that matches; the candidate is tried only when the list is empty.
     */
    public static MediaPeriod findMatch(PlaybackSession session, BoxData boxData, MediaPeriod candidate, TrackGroupInfo info) {
        Object obj;
        ChildOptions options = session.getTimeline();
        int i = session.getBufferSize();
        if (options.isEmpty()) {
            obj = null;
        } else {
            obj = options.getUid(i);
        }
        if (!session.isPaused() && !options.isEmpty()) {
            TrackGroupInfo group = options.getGroup(i, info, false);
            session.getDuration();
            int flags = Util.defaultFlags;
            group.getClass();
        }
        for (int index = 0; index < boxData.size(); index++) {
            MediaPeriod period = (MediaPeriod) boxData.get(index);
            if (matches(period, obj, session.isPaused(), session.getPosition(), session.getEncoding())) {
                return period;
            }
        }
        // A non-empty list with no match returns null even if the candidate would have matched.
        if (boxData.isEmpty() && candidate != null && matches(candidate, obj, session.isPaused(), session.getPosition(), session.getEncoding())) {
            return candidate;
        }
        return null;
    }

    /**
     * When paused, a period matches only at the same window and period index, for example position
     * 2 and encoding 0 need windowIndex 2 and periodIndex 0; otherwise it must have windowIndex
     * and adIndex both -1.
     */
    public static boolean matches(MediaPeriod period, Object obj, boolean paused, int position, int encoding) {
        // When obj is null for an empty timeline, equals returns false, so nothing matches.
        if (!period.uid.equals(obj)) {
            return false;
        }
        if (paused) {
            if (period.windowIndex == position && period.periodIndex == encoding) {
                return true;
            }
        } else if (period.windowIndex == -1 && period.adIndex == -1) {
            return true;
        }
        return false;
    }

    /**
     * A null period is ignored; a period whose uid is in the new timeline maps to it; otherwise
     * its previous mapping is kept if there is one, else it is dropped.
     */
    public final void addRoute(MapBuilder builder, MediaPeriod period, ChildOptions options) {
        if (period == null) {
            return;
        }
        int periodIndex = options.getIndexOfPeriod(period.uid);
        if (periodIndex != -1) {
            builder.put(period, options);
            return;
        }
        ChildOptions previous = (ChildOptions) this.routes.get(period);
        if (previous != null) {
            builder.put(period, previous);
        }
    }

    /**
     * Each period equal to one already added is skipped, so no period is put into the builder
     * twice from the fixed slots.
     */
    public final void computeRoutes(ChildOptions options) {
        MapBuilder builder = new MapBuilder(4);
        if (this.specs.isEmpty()) {
            addRoute(builder, this.primarySpec, options);
            if (!Preconditions.equal(this.lastSpec, this.primarySpec)) {
                addRoute(builder, this.lastSpec, options);
            }
            if (!Preconditions.equal(this.fallbackSpec, this.primarySpec) && !Preconditions.equal(this.fallbackSpec, this.lastSpec)) {
                addRoute(builder, this.fallbackSpec, options);
            }
        } else {
            for (int i = 0; i < this.specs.size(); i++) {
                addRoute(builder, (MediaPeriod) this.specs.get(i), options);
            }
            // The fallback period is added after the specs only when the specs do not already
            // contain it.
            if (!this.specs.contains(this.fallbackSpec)) {
                addRoute(builder, this.fallbackSpec, options);
            }
        }
        // Routes are replaced as a whole, so any period not routed in this pass loses its entry.
        this.routes = builder.build();
    }
}
