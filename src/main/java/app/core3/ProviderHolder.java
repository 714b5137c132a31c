/*
 * Keeps one shared supplier that yields a FlagSet built from FeatureFlags through ValueHolder2 and
 * DeviceUtils. refresh gets that FlagSet through the singleton and calls initialize on it.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class ProviderHolder implements Supplier {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final Supplier provider;

    public ProviderHolder() {
        this.provider = DeviceUtils.wrapSerializable(new ValueHolder2(new FeatureFlags()));
    }

    public static void refresh() {
        INSTANCE.get().initialize();
    }

    @Override
    public final FlagSet get() {
        return (FlagSet) this.provider.get();
    }
}
