/*
 * Keeps a static ArrayMap of ObserverRegistry instances that ConfigFlag reads as a resolver while
 * holding the class lock.
 */
package app.core3;

import java.util.Iterator;

import androidx.collection.ArrayMap;
import java.util.Collection;

public final class ObserverRegistry implements Resolver {
    public static final ArrayMap registry;

    @Override
    public final Object resolve(String str) {
        throw null;
    }

    /**
     * Because reset is static synchronized, it shares that ObserverRegistry.class lock with
     * ConfigFlag's lookup.
     */
    public static synchronized void reset() {
        ArrayMap map = registry;
        Iterator iterator = ((Collection) map.values()).iterator();
        if (iterator.hasNext()) {
            ((ObserverRegistry) iterator.next()).getClass();
            throw null;
        }
        map.clear();
    }

    static {
        registry = new ArrayMap<>();
    }
}
