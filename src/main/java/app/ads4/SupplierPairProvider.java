/*
 * Builds a new SessionRecord on each get call, pairing the session from the primary supplier with
 * the map from the map supplier. Neither result is cached.
 */
package app.ads4;

import java.util.Map;

public final class SupplierPairProvider implements Supplier2 {
    public SupplierPairProvider(Supplier3 primarySupplier, MapSupplier mapSupplier) {
        this.primarySupplier = primarySupplier;
        this.mapSupplier = mapSupplier;
    }

    @Override
    public final Object get() {
        AdSession2 primary = (AdSession2) primarySupplier.get();
        // The field has the broader Supplier3 type, so this cast relies on the constructor having
        // stored a MapSupplier, which its parameter type ensures.
        Map suppliers = ((MapSupplier) mapSupplier).get();
        return new SessionRecord(primary, suppliers);
    }

    public final Supplier3 primarySupplier;
    public final Supplier3 mapSupplier;
}
