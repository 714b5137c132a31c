/*
 * Supplies the shared empty set from Collections on every get, after a not-null check.
 */
package app.ads4;

import java.util.Collections;
import java.util.Set;

public final class EmptySetFactory implements Supplier2 {
    @Override
    public final Object get() {
        Set emptySet = Collections.emptySet();
        NullChecks.checkNotNull(emptySet);
        return emptySet;
    }
}
