/*
 * Supplies the AppConfig held in the ConfigHolder3's config field, read again on each get() and
 * passed to NullChecks.checkNotNull before it is returned.
 */
package app.ads4;

public final class NonNullObjectSupplier implements Supplier2 {
    public final ConfigHolder3 source;

    public NonNullObjectSupplier(ConfigHolder3 configHolder3) {
        this.source = configHolder3;
    }

    @Override
    public final Object get() {
        AppConfig appConfig = (AppConfig)this.source.config;
        NullChecks.checkNotNull(appConfig);
        return appConfig;
    }
}
