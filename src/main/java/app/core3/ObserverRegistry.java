package app.core3;

import java.util.Iterator;

import app.map.ApiKeys;

public final class ObserverRegistry implements Resolver {
    public static final ApiKeys.ReconfigurableMap registry;

    @Override
    public final Object resolve(String str) {
        throw null;
    }

    public static synchronized void clearRegistry() {
        ApiKeys.ReconfigurableMap map = registry;
        Iterator iterator = ((ApiKeys.ViewBackedMap.ValuesView) map.values()).iterator();
        if (iterator.hasNext()) {
            ((ObserverRegistry) iterator.next()).getClass();
            throw null;
        }
        map.clear();
    }

    static {
        registry = new ApiKeys.ReconfigurableMap<>();
    }
}
