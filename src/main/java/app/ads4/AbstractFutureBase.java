/*
 * Keeps a volatile int counter and a nullable volatile set of throwables, and picks one shared
 * BuilderSink at class load to update them. The sink is an AtomicHelperPair built from reflective
 * field updaters, or a SynchronizedHelper if building those updaters throws.
 */
package app.ads4;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public abstract class AbstractFutureBase extends AbstractBaseFuture {
    public static final Logger logger = Logger.getLogger(AbstractFutureBase.class.getName());
    /**
     * Shared by every instance and assigned exactly once in the static block, because both
     * branches there set atomicHelper.
     */
    public static final BuilderSink helper;
    // The two fields below are resolved by name through the field updaters.
    public volatile int uiYx;
    @CheckForNull
    public volatile Set<Throwable> stNYWk = null;

    public AbstractFutureBase(int remaining) {
        this.uiYx = remaining;
    }

    static {
        BuilderSink atomicHelper;
        Throwable failure;
        try {
            atomicHelper = new AtomicHelperPair(AtomicReferenceFieldUpdater.newUpdater(AbstractFutureBase.class, Set.class, Strings.DebugLog.decodeString("")), AtomicIntegerFieldUpdater.newUpdater(AbstractFutureBase.class, Strings.DebugLog.decodeString("")));
            failure = null;
        } catch (RuntimeException | Error e) {
            // Any RuntimeException or Error from newUpdater, such as a field that cannot be found
            // or has the wrong type, falls back to the lock-based helper instead of failing class
            // initialisation.
            failure = e;
            atomicHelper = new SynchronizedHelper();
        }

        helper = atomicHelper;
        // The failure is logged only after helper has been assigned, so a problem while logging
        // cannot leave helper unset.
        if (failure != null) {
            logger.logp(Level.SEVERE, Strings.DebugLog.decodeString(""), Strings.DebugLog.decodeString(""), Strings.DebugLog.decodeString(""), failure);
        }

    }
}
