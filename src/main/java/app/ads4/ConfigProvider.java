/*
 * Returns an already-completed future holding a BundleJsonConsumer when the config text is
 * non-empty, and a completed future of null otherwise; getType reports 15.
 */
package app.ads4;

public final class ConfigProvider implements FutureSupplier {
    public final OptionalText config;

    @Override
    public ExecutableFuture get() {
        BundleJsonConsumer result = null;
        if (config != null && config.value != null && !config.value.isEmpty()) {
            result = new BundleJsonConsumer(this, 0);
        }
        return FutureUtils.immediate(result);
    }

    public ConfigProvider(OptionalText config) {
        this.config = config;
    }

    @Override
    public int getType() {
        return 15;
    }
}
