/*
 * Supplier2 that reads the instance from the wrapped CountedValue's value on every zzb call
 * instead of keeping its own copy.
 */
package app.ads4;

public final class FieldProvider implements Supplier2 {
    public final CountedValue source;

    public FieldProvider(CountedValue countedValue) {
        this.source = countedValue;
    }

    @Override // app.ads4.Supplier2
    public final Object zzb() {
        return this.source.value.instance;
    }
}
