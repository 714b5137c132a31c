/*
 * Supplies the owner's current contentUrl on each call, reading it afresh through owner.value and
 * passing it through NullChecks.checkNotNull before returning it.
 */
package app.ads4;

public final class ConfigValueProvider implements Supplier2 {
    public final CountedValue owner;

    public ConfigValueProvider(CountedValue countedValue) {
        this.owner = countedValue;
    }

    @Override // app.ads4.Supplier2
    public final Object get() {
        String string = this.owner.value.contentUrl;
        NullChecks.checkNotNull(string);
        return string;
    }
}
