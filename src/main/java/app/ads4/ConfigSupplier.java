package app.ads4;

import com.google.android.gms.ads.internal.zzt;

/**
 * Returns a value chosen by kind. Kind 0 returns zzt.zzo(), and kind 1 returns a new AdUtils3 on
 * every call. Any other kind returns the groupSet of the argument.
 */
public final class ConfigSupplier implements Supplier2 {
    public final Object argument ;
    public final int kind ;
    
    @Override
    public final Object get() {
        Object ret;
        switch (kind) {
            case 0:
                ret = zzt.zzo();
                break;
            case 1:
                ret = new AdUtils3();
                break;
            default:
                // The argument is read only on this path. It must be a FilterSets, or the cast
                // throws; if it is null, reading groupSet throws NullPointerException.
                FilterSets filterSets = (FilterSets) argument;
                ret = filterSets.groupSet;
                break;
        }
        return ret;
    }
    public ConfigSupplier(Object argument ,  int kind) {
        this.kind = kind;
        this.argument = argument;
    }
}
