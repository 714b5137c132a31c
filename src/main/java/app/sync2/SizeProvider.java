package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class SizeProvider implements ValueProvider {
    public static final SizeProvider INSTANCE = new SizeProvider();

    @Override // app.sync2.ValueProvider
    public final Object provideValue() {
        List list = CacheSettings.registry;
        return ProviderHolder.sHolder.zza().zzk();
    }
}
