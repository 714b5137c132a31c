/*
 * Supplier2 that hands back the very FilterSets reference given at construction on every zzb call,
 * without creating anything.
 */
package app.ads4;

public final class InstanceProvider implements Supplier2 {
    public final FilterSets value;

    public InstanceProvider(FilterSets filterSets) {
        this.value = filterSets;
    }

    @Override // app.ads4.Supplier2
    public final Object zzb() {
        FilterSets filterSets = this.value;
        return filterSets;
    }
}
