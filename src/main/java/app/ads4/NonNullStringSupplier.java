/*
 * Supplies the adResponse string from the CountedValue's current value, read again on each get()
 * and passed to NullChecks.checkNotNull first.
 */
package app.ads4;

public final class NonNullStringSupplier implements Supplier2 {
    public final CountedValue source;

    public NonNullStringSupplier(CountedValue countedValue) {
        this.source = countedValue;
    }

    @Override
    public final Object get() {
        String adResponse = this.source.value.adResponse;
        NullChecks.checkNotNull(adResponse);
        return adResponse;
    }
}
