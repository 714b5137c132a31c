/*
 * Supplier whose zzb() returns a new MiscUtils instance on every call.
 */
package app.ads4;

import app.util.MiscUtils;

public final class ObjectSupplier implements Supplier2 {
    @Override
    public final Object zzb() {
        return new MiscUtils();
    }
}
