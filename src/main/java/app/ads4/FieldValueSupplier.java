/*
 * Returns the count of the wrapped CountedValue, read fresh on each get rather than captured at
 * construction.
 */
package app.ads4;

public final class FieldValueSupplier implements Supplier2 {
    public final CountedValue source0;

    public FieldValueSupplier(CountedValue source0) {
        this.source0 = source0;
    }

    @Override
    public final Object get() {
        return this.source0.count;
    }
}
