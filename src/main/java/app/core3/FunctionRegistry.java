/*
 * Base for registries that build a Value from a name, a ChildDelegate and an argument list, and
 * keep their registered entries as a plain list used for name checks.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;

import app.ads4.ChildDelegate;

public abstract class FunctionRegistry {
    public final ArrayList entries = new ArrayList();

    public abstract Value create(String name, ChildDelegate childDelegate, ArrayList arguments);

    /**
     * Looks the name up through ValueUtils and checks entries: an absent entry raises
     * IllegalArgumentException and a present one raises UnsupportedOperationException carrying the
     * name, so the method never returns normally.
     */
    public final void checkNotRegistered(String name) {
        if (!this.entries.contains(ValueUtils.lookup(name))) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        throw new UnsupportedOperationException(DebugLog.decodeString("").concat(String.valueOf(name)));
    }
}
