/*
 * Holds a shared list of primitive sources and returns the first one, in list order, that reports
 * itself available. When none is available, it throws GeneralSecurityException with the requested
 * name appended to the message.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProviderRegistry2 {

    /**
     * Copy-on-write lets sources be added while another thread iterates, without
     * ConcurrentModificationException; each iteration sees a snapshot.
     */
    public static final CopyOnWriteArrayList providers = new CopyOnWriteArrayList();

    public static PrimitiveSource findProvider(String primitiveName) throws GeneralSecurityException {
        Iterator sourceIterator = providers.iterator();
        while (sourceIterator.hasNext()) {
            PrimitiveSource primitiveSource = (PrimitiveSource) sourceIterator.next();
            if (primitiveSource.isAvailable()) {
                return primitiveSource;
            }
        }
        throw new GeneralSecurityException(DebugLog.decodeString("").concat(String.valueOf(primitiveName)));
    }
}
