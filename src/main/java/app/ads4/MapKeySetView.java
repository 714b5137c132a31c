/*
 * A read-only key set backed by a map. Membership, emptiness and size are read live from that map
 * on every call.
 */
package app.ads4;

import java.util.Map;

import javax.annotation.CheckForNull;

public class MapKeySetView extends KeySetBase {
    public final Map map;

    public MapKeySetView(Map map) {
        // A null map is rejected here, not at first use.
        map.getClass();
        this.map = map;
    }

    @Override
    public final boolean contains(@CheckForNull Object object) {
        return map.containsKey(object);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final int size() {
        return map.size();
    }
}
