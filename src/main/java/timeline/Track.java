/*
 * Named track holding a list of BindTargetContinuation entries. The constructor keeps the caller's
 * list reference, so whether the list can change depends on what was passed in. NO_ID is always 0.
 */
package timeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Track {
    public static final int NO_ID;

    public final String name;
    public final List<BindTargetContinuation> entries;

    static {
        NO_ID = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Track(String name, List<BindTargetContinuation> entries) {
        this.name = name;
        this.entries = entries;
    }
}
