/*
 * Returns the owner's instance field, read fresh on each call and cast to ModuleInstance, so later
 * changes to the owner are visible.
 */
package app.ads4;

/**
 * Supplies the owner's current instance.
 */
public final class WrapperHolder implements Supplier2 {
    public final ProviderModule owner;

    public WrapperHolder(ProviderModule outer) {
        this.owner = outer;
    }

    @Override
    public final Object getValue() {
        return (ModuleInstance) this.owner.instance;
    }
}
