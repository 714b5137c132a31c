/*
 * Immutable holder of a span, a list of tracks, an owning region and a title. The tracks list is
 * stored as passed, so changes made through the caller's reference show through this field.
 * NO_INDEX is always 0.
 */
package timeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Timeline {
    public static final int NO_INDEX;

    public final Span span;
    public final List<Track> tracks;
    public final Region2 owner;
    public final String title;

    static {
        NO_INDEX = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Timeline(Span span, List<Track> tracks, Region2 owner, String title) {
        this.span = span;
        this.tracks = tracks;
        this.owner = owner;
        this.title = title;
    }

    /**
     * Mutable defaults for assembling a Timeline: null span and owner and an empty track list.
     */
    public static final class Builder {
        public Span span = null;
        public ArrayList tracks = new ArrayList();
        public Region2 owner = null;
        public String title = "";
    }
}
