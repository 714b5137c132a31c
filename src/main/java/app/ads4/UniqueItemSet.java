/*
 * Event dispatcher over a given set that adds nothing beyond passing the set up.
 */
package app.ads4;

import java.util.Set;

public final class UniqueItemSet extends EventDispatcher2 {
    public UniqueItemSet(Set set) {
        super(set);
    }
}
