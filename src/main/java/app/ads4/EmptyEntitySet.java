package app.ads4;

import java.util.Collections;
import java.util.Set;

/**
 * A listener-set provider whose two factory methods both ignore the delayed listener and return
 * the immutable empty set. It passes KeyFactory2.INSTANCE and null to its parent.
 */
public final class EmptyEntitySet extends ListenerSetProvider {
    @Override
    public final Set createAdListenerSet(DelayedSignalListener delayedListener) {
        return Collections.emptySet();
    }

    @Override
    public final Set createListenerSet(DelayedSignalListener delayedListener) {
        return Collections.emptySet();
    }
    public EmptyEntitySet() {
        super(KeyFactory2.INSTANCE, null);
    }
}
