/*
 * Supplies a value chosen by kind. Kind 0 returns the string from zzay.zzd() after a non-null
 * check; any other kind returns headerSet from the source, cast to FilterSets.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzay;

public final class ValueSupplier2 implements Supplier2 {
    public final int kind;
    public final Object source;

    public ValueSupplier2(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                String value = zzay.zzd();
                Preconditions.checkNotNull(value);
                return value;
            default:
                return ((FilterSets) this.source).headerSet;
        }
    }
}
