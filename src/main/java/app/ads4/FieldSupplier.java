/*
 * Supplies the second field of a ComponentBundle3, reading it on each get call rather than
 * capturing it at construction.
 */
package app.ads4;

public final class FieldSupplier implements Supplier2 {
    public final ComponentBundle3 owner;

    public FieldSupplier(ComponentBundle3 componentBundle3) {
        this.owner = componentBundle3;
    }

    @Override // app.ads4.Supplier2
    public final Object get() {
        return this.owner.second;
    }
}
