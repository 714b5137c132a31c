/*
 * Hands out whatever an InstanceHolder currently holds, passing it through NullChecks.checkNotNull
 * on each get.
 */
package app.ads4;

public final class DataProvider implements Supplier2<HeldInstance> {
    public final InstanceHolder source;

    public DataProvider(InstanceHolder holder) {
        this.source = holder;
    }

    @Override // app.ads4.Supplier2
    public final HeldInstance get() {
        // The holder is read at call time, not in the constructor, so a value set later is still
        // seen.
        HeldInstance instance = source.value;
        NullChecks.checkNotNull(instance);
        return instance;
    }
}
