/*
 * Supplier whose value depends on its kind. Kind 0 asks zzt.zzp() for a string built from the
 * holder's context and ad unit, and requires it to be non-null. Any other kind returns the
 * regionSet field of a FilterSets2 source. The source object must match the cast used for its
 * kind.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.zzt;

public final class ValueSupplier implements Supplier2 {
    public final int kind;
    public final Object source;

    public ValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Holder2 context2 = (Holder2) this.source;
                context2.getClass();
                String zzc = zzt.zzp().zzc((Context) context2.context, ((AdConfiguration) context2.config).adUnit);
                NullChecks.checkNotNull(zzc);
                return zzc;
            }
            default:
                FilterSets2 filterSets2 = (FilterSets2) this.source;
                return filterSets2.regionSet;
        }
    }
}
