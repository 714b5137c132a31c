package app.core3;

import app.sdk.env.EnvUtils;

public final class ProviderHolder implements InstanceSource {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final InstanceSource provider;

    public ProviderHolder() {
        this.provider = EnvUtils.wrapSerializable(new ValueHolder2(new FeatureFlags()));
    }

    public static void refresh() {
        INSTANCE.get().load();
    }

    @Override
    public final ConfigResult get() {
        return (ConfigResult) this.provider.get();
    }
}
