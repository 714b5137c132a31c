/*
 * Predicate that accepts a Map.Entry only when its key is non-null, and ignores the value.
 */
package app.ads4;

import java.util.Map;

public final class NonNullEntryFilter implements ItemFilter {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final NonNullEntryFilter INSTANCE = new NonNullEntryFilter();

    @Override
    public final boolean matches(Object obj) {
        return ((Map.Entry) obj).getKey() != null;
    }
}
