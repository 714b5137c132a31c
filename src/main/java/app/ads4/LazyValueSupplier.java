/*
 * Supplier whose result depends on kind: 0 returns a value from a static call, 1 returns a
 * holder's stored value, and any other kind returns a host set.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zza;

public final class LazyValueSupplier implements Supplier2 {
    public final int kind;
    public final Object source;

    public LazyValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        // source is cast only in the branch that uses it, so a mismatched kind and source fails
        // with ClassCastException when get is called, not when the object is built.
        switch (this.kind) {
            case 0:
                return zza.zza();
            case 1:
                return (ServiceWrapper) ((ValueHolder) this.source).value;
            default:
                return ((FilterSets) this.source).hostSet;
        }
    }
}
