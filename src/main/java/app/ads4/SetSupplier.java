/*
 * Supplies a new SetWrapper around the set returned by the UnionSetSupplier, computed again on
 * each get call.
 */
package app.ads4;

public final class SetSupplier implements Supplier2 {
    public final Provider2 setProvider;

    @Override
    public final Object get() {
        UnionSetSupplier unionSetSupplier = (UnionSetSupplier) ((Provider2) this.setProvider);
        return new SetWrapper(unionSetSupplier.get());
    }

    public SetSupplier(UnionSetSupplier unionSetSupplier) {
        this.setProvider = unionSetSupplier;
    }
}
